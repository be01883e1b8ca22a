/*
 * Wraps the live-related HTTP endpoints. Each method asks getHttpAgentApi for a call on one
 * ConnectConstants path with the caller's parameter map, then hands that call and the callback to
 * the inherited http method. No state is kept between calls, so they can be made in any order.
 */
package com.lornelio.lumbering.module.live;

import com.lornelio.lumbering.base.BaseMuyeModel;
import com.lornelio.lumbering.comment.ConnectConstants;
import com.lornelio.lumbering.http.RequestMuyeCallBack;
import com.lornelio.lumbering.module.home.bean.BannerBean;
import com.lornelio.lumbering.module.live.bean.RoomBean;
import com.lornelio.lumbering.module.live.bean.SearchVideoBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveModel extends BaseMuyeModel {

    /**
     * 获取banner数据
     *
     * @param params
     * @param callback
     */
    public void getBannerData(Map<String, String> params, RequestMuyeCallBack<BannerBean> callback) {
        http(getHttpAgentApi()
                .getBannerData(ConnectConstants.banners,params), callback);
    }

    /**
     *直播间
     * @param params
     * @param callback
     */
    public void getLiveRoom(Map<String, String> params, RequestMuyeCallBack<RoomBean> callback) {
        http(getHttpAgentApi()
                .getLiveRoom(ConnectConstants.LIVE_NEW_ROOM,params), callback);
    }
    /**
     * 查看结果
     * @param params
     * @param callback
     */
    public void getsearchList(Map<String, String> params, RequestMuyeCallBack<List<SearchVideoBean>> callback) {
        // The result search goes through the agent's typeManages method and yields a list of
        // SearchVideoBean, while search below yields a plain string.
        http(getHttpAgentApi()
                .typeManages(ConnectConstants.LIVE_SEARCH_VIDEO,params), callback);
    }
    /**
     * 查看
     * @param params
     * @param callback
     */
    public void search(Map<String, String> params, RequestMuyeCallBack<String> callback) {
        http(getHttpAgentApi()
                .search(ConnectConstants.LIVE_SEARCH_VIDEO_LIST,params), callback);
    }
    /**
     * 收藏状态
     * @param params
     * @param callback
     */
    public void getCollectStatus(Map<String, String> params, RequestMuyeCallBack<Boolean> callback) {
        // The callback receives a Boolean collect state for the given parameters.
        http(getHttpAgentApi()
                .getCollectStatus(ConnectConstants.COLLECT_STATUS,params), callback);
    }
    /**
     * 收藏
     * @param params
     * @param callback
     */
    public void collect(Map<String, String> params, RequestMuyeCallBack<String> callback) {
        http(getHttpAgentApi()
                .collect(ConnectConstants.COLLECT,params), callback);
    }

    /**
     * 收藏取消
     * @param params
     * @param callback
     */
    public void disableCollect(Map<String, String> params, RequestMuyeCallBack<String> callback) {
        // stateId and type are put into the URL query as well as passed as params, and a missing
        // key is concatenated as the text null. For example, stateId 12 and type 3 give
        // DISABLE_COLLECT followed by ?stateId=12&type=3.
        String url = ConnectConstants.DISABLE_COLLECT+"?stateId="+params.get("stateId")+"&type="+params.get("type");
        http(getHttpAgentApi()
                .disableCollect(url,params), callback);
    }

}
