/*
 * Wraps the live stream HTTP requests: each method passes a ConnectConstants endpoint and the
 * caller's parameter map to one getHttpAgentApi call. It then hands that call and the caller's
 * callback to the inherited http helper. Results come back only through the RequestMuyeCallBack,
 * whose type parameter matches each endpoint's result. Two methods also copy map values into the
 * URL query string.
 */
package com.lornelio.lumbering.module.livestream;

import com.lornelio.lumbering.base.BaseMuyeModel;
import com.lornelio.lumbering.comment.ConnectConstants;
import com.lornelio.lumbering.http.RequestMuyeCallBack;
import com.lornelio.lumbering.module.goodsdetail.bean.SalesPerson;
import com.lornelio.lumbering.module.livestream.bean.LiveComBean;
import com.lornelio.lumbering.module.livestream.bean.RtcGoodsBean;
import com.lornelio.lumbering.module.livestream.bean.RtcInfosTimeBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveStreamModel extends BaseMuyeModel {

    public LiveStreamModel() {
    }

    public void getCollectStatus(Map<String, String> params, RequestMuyeCallBack<Boolean> callBack) {
        http(getHttpAgentApi().getCollectStatus(ConnectConstants.COLLECT_STATUS, params), callBack);
    }

    public void collect(Map<String, String> params, RequestMuyeCallBack<String> callBack) {
        http(getHttpAgentApi().collect(ConnectConstants.COLLECT, params), callBack);
    }

    public void disableCollect(Map<String, String> params, RequestMuyeCallBack<String> callBack) {
        // stateId and type are put into the URL and the map is still sent as well. For example,
        // stateId "5" and type "1" give DISABLE_COLLECT + "?stateId=5&type=1", while a missing key
        // puts the text "null" into the query.
        http(getHttpAgentApi().disableCollect(ConnectConstants.DISABLE_COLLECT + "?stateId=" + params.get("stateId") + "&type=" +
                params.get("type"), params), callBack);
    }

    /**
     * Goes through getRtcGoods at GET_RTC_GOODS and returns a RtcGoodsBean, whatever the method
     * name suggests.
     */
    public void getShopcarData(Map<String, String> params, RequestMuyeCallBack<RtcGoodsBean> callBack) {
        http(getHttpAgentApi().getRtcGoods(ConnectConstants.GET_RTC_GOODS, params), callBack);
    }

    public void getKfData(Map<String, String> params, RequestMuyeCallBack<SalesPerson> callBack) {
        http(getHttpAgentApi().getKfData(ConnectConstants.GET_KF_DATA, params), callBack);
    }

    public void addOrder(Map<String, String> params, RequestMuyeCallBack<String> callBack) {
        http(getHttpAgentApi().addOrder(ConnectConstants.ADD_ORDER, params), callBack);
    }

    public void collectLive(Map<String, String> params, RequestMuyeCallBack<String> callBack) {
        // Reuses the collect API call but targets COLLECT_CANCEL, so the effect is set by that
        // endpoint rather than by the API method used.
        http(getHttpAgentApi().collect(ConnectConstants.COLLECT_CANCEL, params), callBack);
    }

    public void rtcInfos(Map<String, String> params, RequestMuyeCallBack<String> callBack) {
        http(getHttpAgentApi().rtcInfos(ConnectConstants.RTC_INFOS, params), callBack);
    }

    public void updateEndTimeById(Map<String, String> params, RequestMuyeCallBack<String> callBack) {
        // Like disableCollect, this reads the keys "endTime" and "rtcInfosId" into the query, so
        // callers must use exactly these key names even though the contract calls them liveTime
        // and id.
        http(getHttpAgentApi().updateEndTimeById(ConnectConstants.RTC_UPDATE_END_TIME + "?endTime=" + params.get("endTime") + "&rtcInfosId=" +
                params.get("rtcInfosId"), params), callBack);
    }

    /**
     * Unlike the others, this callback receives a list, one RtcInfosTimeBean per returned entry.
     */
    public void rtcInfosList(Map<String, String> params, RequestMuyeCallBack<List<RtcInfosTimeBean>> callBack) {
        http(getHttpAgentApi().rtcInsList(ConnectConstants.RTC_INFOS_LIST, params), callBack);
    }


    public void rtcsById(Map<String, String> params, RequestMuyeCallBack<LiveComBean> callBack) {
        http(getHttpAgentApi().rtcsById(ConnectConstants.RTC_BYID, params), callBack);
    }
}
