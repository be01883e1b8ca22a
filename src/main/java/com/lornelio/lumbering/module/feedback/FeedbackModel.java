/*
 * Forwards the feedback screen's two requests to the HTTP API. submitFeedback sends the form map
 * to the FEED_BACK call. getRealTimeInfoCategory sends its map to REAL_TIME_INFO_CATEGORY and
 * expects a list of FeedbackBean back. Each result goes to the caller's callback through http.
 */
package com.lornelio.lumbering.module.feedback;

import com.lornelio.lumbering.base.BaseMuyeModel;
import com.lornelio.lumbering.comment.ConnectConstants;
import com.lornelio.lumbering.http.RequestMuyeCallBack;
import com.lornelio.lumbering.module.realtimeinfo.bean.FeedbackBean;

import java.util.HashMap;
import java.util.List;

public class FeedbackModel extends BaseMuyeModel {

    public void submitFeedback(HashMap<String,String> map, RequestMuyeCallBack<String> callBack){

        http(getHttpAgentApi().submitFeedback(ConnectConstants.FEED_BACK, map),callBack);
    }

    public void getRealTimeInfoCategory(HashMap<String,String> map, RequestMuyeCallBack<List<FeedbackBean>> callBack){

        http(getHttpAgentApi().getRealTimeInfoCategory(ConnectConstants.REAL_TIME_INFO_CATEGORY, map),callBack);
    }
}
