/*
 * Sends the article and service search request through the shared HTTP helper of BaseMuyeModel.
 */
package com.lornelio.lumbering.module.realtimeinfo;

import com.lornelio.lumbering.base.BaseMuyeModel;
import com.lornelio.lumbering.comment.ConnectConstants;
import com.lornelio.lumbering.http.RequestMuyeCallBack;
import com.lornelio.lumbering.module.realtimeinfo.bean.RealTimeBean;

import java.util.HashMap;

/**
 * The article and service search endpoint (informations/search).
 */
public class RealTimeInfoChildModel extends BaseMuyeModel {
    /**
     * The params go out exactly as the presenter built them, to the REAL_TIME_INFO_DATA path; the
     * callback receives the parsed RealTimeBean or the failure.
     */
    public void getRealTimeInfoData(HashMap<String, String> params, RequestMuyeCallBack<RealTimeBean> callBack) {
        http(getHttpAgentApi().getRealTimeInfoData(ConnectConstants.REAL_TIME_INFO_DATA, params), callBack);
    }
}
