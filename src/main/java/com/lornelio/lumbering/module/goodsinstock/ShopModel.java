/*
 * Network layer for the shop screen. Each method passes an endpoint constant and the caller's map
 * to getHttpAgentApi(), then hands that request and the callback to the inherited http helper. It
 * keeps no state.
 */
package com.lornelio.lumbering.module.goodsinstock;

import com.lornelio.lumbering.base.BaseMuyeModel;
import com.lornelio.lumbering.comment.ConnectConstants;
import com.lornelio.lumbering.http.RequestMuyeCallBack;
import com.lornelio.lumbering.module.goodsinstock.bean.ShopRtcBean;

import java.util.HashMap;

public class ShopModel extends BaseMuyeModel {
    public void collect(HashMap<String, String> params, RequestMuyeCallBack<String> subscriber){
        http(getHttpAgentApi().collect(ConnectConstants.COLLECT,params), subscriber);
    }
    public void disableCollect(HashMap<String, String> params, RequestMuyeCallBack<String> subscriber){
        // Uncollect also puts stateId and type into the URL query while still passing the map. For
        // example, stateId 15 and type 2 give DISABLE_COLLECT + "?stateId=15&type=2". Values are
        // inserted as they are, and a missing key gives the text "null".
        String PARAMS="?stateId="+params.get("stateId")+"&type="+params.get("type");
        http(getHttpAgentApi().disableCollect(ConnectConstants.DISABLE_COLLECT+PARAMS,params)
                , subscriber);
    }
    public void getLiveRoom(HashMap<String, String> params, RequestMuyeCallBack<ShopRtcBean> subscriber){
        http(getHttpAgentApi().getRtcStatus(ConnectConstants.RTC_STATUS,params), subscriber);
    }

    public void getRtcSig(HashMap<String, String> params, RequestMuyeCallBack<String> subscriber) {
        http(getHttpAgentApi().getUserSig(ConnectConstants.GET_USER_SIG,params), subscriber);
    }
}
