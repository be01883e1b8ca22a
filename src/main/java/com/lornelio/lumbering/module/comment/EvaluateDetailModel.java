/*
 * Sends the detail screen's two HTTP requests through the base model's http helper, which takes
 * the API call and the callback.
 */
package com.lornelio.lumbering.module.comment;

import com.lornelio.lumbering.base.BaseMuyeModel;
import com.lornelio.lumbering.comment.ConnectConstants;
import com.lornelio.lumbering.http.RequestMuyeCallBack;
import com.lornelio.lumbering.module.comment.bean.CommentBean;
import com.lornelio.lumbering.module.order.bean.OrderBean;

import java.util.HashMap;

public class EvaluateDetailModel extends BaseMuyeModel {
    public void getOrderDetail(HashMap<String,String> params, RequestMuyeCallBack<OrderBean> callback){
        http(getHttpAgentApi().getOrderData(ConnectConstants.ORDER,params),callback);
    }
    public void getCommentDetail(HashMap<String,String> params, RequestMuyeCallBack<CommentBean> callback){
        // Comment detail reuses the same API method as the comment list but targets the
        // COMMENT_DETAIL endpoint, so its result is also a CommentBean.
        http(getHttpAgentApi().getCommentList(ConnectConstants.COMMENT_DETAIL,params),callback);
    }

}
