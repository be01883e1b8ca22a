/*
 * Wraps two HTTP requests through the inherited http helper: a goods search to the goodssearch
 * endpoint with string parameters, and a start-live request to RTC_GOODSS whose map holds Object
 * values so an ID array can be sent. Each result goes to the given callback.
 */
package com.lornelio.lumbering.module.livestream.goodsselect;

import com.lornelio.lumbering.base.BaseMuyeModel;
import com.lornelio.lumbering.comment.ConnectConstants;
import com.lornelio.lumbering.http.RequestMuyeCallBack;
import com.lornelio.lumbering.module.hotgoods.bean.HotGoodsBean;

import java.util.HashMap;

public class LiveGoodsSelectModel extends BaseMuyeModel {

    public void getData(HashMap<String, String> params, RequestMuyeCallBack<HotGoodsBean> heatmapBeanRequestMuyeCallBack) {
        http(getHttpAgentApi().getQihuoGoodsData(ConnectConstants.goodssearch, params), heatmapBeanRequestMuyeCallBack);
    }

    public void startLive(HashMap<String, Object> params, RequestMuyeCallBack<String> heatmapBeanRequestMuyeCallBack) {
        http(getHttpAgentApi().startLive(ConnectConstants.RTC_GOODSS, params), heatmapBeanRequestMuyeCallBack);
    }
}
