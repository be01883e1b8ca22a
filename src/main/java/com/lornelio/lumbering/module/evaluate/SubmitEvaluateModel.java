/*
 * Forwards the review screen's two requests to the HTTP API. getData sends the form map to
 * getGoodsById with the ORDER constant, and evaluate sends it to the EVALUATE call. Each hands its
 * result to the caller's callback through http.
 */
package com.lornelio.lumbering.module.evaluate;

import com.lornelio.lumbering.base.BaseMuyeModel;
import com.lornelio.lumbering.comment.ConnectConstants;
import com.lornelio.lumbering.http.RequestMuyeCallBack;
import com.lornelio.lumbering.module.evaluate.bean.SubmitEvaluateBean;

import java.util.HashMap;

public class SubmitEvaluateModel extends BaseMuyeModel {

    public void getData(HashMap<String,String> map, RequestMuyeCallBack<SubmitEvaluateBean> callBack){

        http(getHttpAgentApi().getGoodsById(ConnectConstants.ORDER, map),callBack);
    }

    public void evaluate(HashMap<String,String> map, RequestMuyeCallBack<String> callBack){

        http(getHttpAgentApi().evaluate(ConnectConstants.EVALUATE, map),callBack);
    }
}
