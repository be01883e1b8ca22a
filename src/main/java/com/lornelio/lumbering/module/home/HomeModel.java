/*
 * Data layer for the home screen, holding no state of its own. Each method takes an endpoint path
 * from ConnectConstants, builds the matching request through getHttpAgentApi(), and passes it with
 * the caller's callback to the inherited http() helper. That helper runs the request and reports
 * back through the callback. The caller builds every request map. The callback's type parameter
 * fixes the form the response is delivered in, so two methods on the same path can yield different
 * types.
 */
package com.lornelio.lumbering.module.home;

import com.lornelio.lumbering.base.BaseMuyeModel;
import com.lornelio.lumbering.bean.LetterOfIntentBean;
import com.lornelio.lumbering.comment.ConnectConstants;
import com.lornelio.lumbering.http.RequestMuyeCallBack;
import com.lornelio.lumbering.module.goodsdetail.bean.SalesPerson;
import com.lornelio.lumbering.module.goodsinstock.bean.ShopBean;
import com.lornelio.lumbering.module.home.bean.BannerBean;
import com.lornelio.lumbering.module.home.bean.HotNewsBean;
import com.lornelio.lumbering.module.home.bean.SearchListIndexBean;
import com.lornelio.lumbering.module.hotgoods.bean.GoodsTagBean;
import com.lornelio.lumbering.module.hotgoods.bean.HotGoodsBean;
import com.lornelio.lumbering.module.live.bean.RoomBean;
import com.lornelio.lumbering.module.live.bean.SearchVideoBean;
import com.lornelio.lumbering.module.live.bean.VideoBean;
import com.lornelio.lumbering.module.livestream.bean.LiveComBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeModel extends BaseMuyeModel {
    public void getBannerData(Map<String, String> map, RequestMuyeCallBack<BannerBean> callBack) {
        http(getHttpAgentApi().getBannerData(ConnectConstants.banners, map), callBack);
    }
    /**
     * Issues the same getBannerData call on the same banners path as the method above. The two
     * differ only in the parameters the caller puts into the map.
     */
    public void getServiceData(Map<String, String> map, RequestMuyeCallBack<BannerBean> callBack) {
        http(getHttpAgentApi().getBannerData(ConnectConstants.banners, map), callBack);
    }
    public void getAgreement(Map<String, String> map, RequestMuyeCallBack<String> callBack) {
        http(getHttpAgentApi().getAgreementData(ConnectConstants.search_agreement, map), callBack);
    }
    /**
     * Declares HashMap rather than Map. A caller holding a variable typed only as Map must copy it
     * into a HashMap before calling.
     */
    public void getsearchList(HashMap<String, String> map, RequestMuyeCallBack<List<SearchVideoBean>> callBack){
        http(getHttpAgentApi().typeManages(ConnectConstants.LIVE_SEARCH_VIDEO, map), callBack);
    }
    public void getSearchListIndex(HashMap<String, String> map, RequestMuyeCallBack<List<SearchListIndexBean>> callBack){
        http(getHttpAgentApi().getSearchListIndex(ConnectConstants.LIVE_HOME_SEARCH_VIDEO, map), callBack);
    }
    public void getHotNews(Map<String, String> map, RequestMuyeCallBack<List<HotNewsBean>> callBack) {
        http(getHttpAgentApi().getHotNews(ConnectConstants.HOT_NEWS, map), callBack);
    }

    // 意向书已读
    public void getUpdLetterOfIntentToRead(Map<String, String> map, RequestMuyeCallBack<String> callBack) {
        http(getHttpAgentApi().updLetterOfIntentToRead(ConnectConstants.UPLETTER_OF_INTENT, map), callBack);
    }
    public void getSearchLetterOfIntent(Map<String, String> map, RequestMuyeCallBack<List<LetterOfIntentBean>> callBack) {
        http(getHttpAgentApi().searchLetterOfIntent(ConnectConstants.SEARCH_LETTER, map), callBack);
    }
    /**
     * Takes no parameter map, so the request is defined entirely by its config path. nacosConfig
     * and getSearchKeyValue work the same way.
     */
    public void newVersionUpdate(RequestMuyeCallBack<String> callBack) {
        http(getHttpAgentApi().newVersionUpdate(ConnectConstants.nacos_config_version_update), callBack);
    }

    public void nacosConfig(RequestMuyeCallBack<String> callBack) {
        http(getHttpAgentApi().getNacosConfig(ConnectConstants.nacos_config), callBack);
    }

    public void getLiveRoom(HashMap<String, String> map, RequestMuyeCallBack<RoomBean> callBack) {
        http(getHttpAgentApi().getLiveRoom(ConnectConstants.LIVE_NEW_ROOM,map), callBack);
    }

    public void getSearchKeyValue(RequestMuyeCallBack<List<GoodsTagBean>> callBack) {
        http(getHttpAgentApi().getSearchKeyValue(ConnectConstants.SEARCH_KEY_VALUE_APP), callBack);
    }

    public void getShopData(Map<String, String> map, RequestMuyeCallBack<ShopBean> callBack) {
        http(getHttpAgentApi().getShopData(ConnectConstants.GET_SHOP_DATA, map), callBack);
    }

    /**
     * This method and getDataHome both use the goodssearch path but through different API methods.
     * This one receives a HotGoodsBean, while getDataHome receives a plain String.
     */
    public void getData(Map<String, String> map, RequestMuyeCallBack<HotGoodsBean> callBack) {
        http(getHttpAgentApi().getQihuoGoodsData(ConnectConstants.goodssearch, map), callBack);
    }

    // 首页
    public void getDataHome(Map<String, String> map, RequestMuyeCallBack<String> callBack) {
        http(getHttpAgentApi().getHomeGoodsData(ConnectConstants.goodssearch, map), callBack);
    }
    public void getKfData(Map<String, String> map, RequestMuyeCallBack<SalesPerson> callBack) {
        http(getHttpAgentApi().getKfData(ConnectConstants.GET_KF_DATA, map), callBack);
    }

    // 下单
    public void addOrder(Map<String, String> map, RequestMuyeCallBack<String> callBack) {
        http(getHttpAgentApi().addOrder(ConnectConstants.ADD_ORDER, map), callBack);
    }

    // 查询是否开通店铺
    public void selectByUserIdToHome(Map<String, String> map, RequestMuyeCallBack<String> callBack) {
        http(getHttpAgentApi().selectShopList(ConnectConstants.SELECTT_SHOP_LIST, map), callBack);
    }

    /**
     * Despite its name, this issues the getUserSig request on GET_USER_SIG.
     */
    public void getRtcSig(HashMap<String, String> map, RequestMuyeCallBack<String> callBack) {
        http(getHttpAgentApi().getUserSig(ConnectConstants.GET_USER_SIG, map), callBack);
    }


    // 新增用户收藏
    public void collect(HashMap<String, String> map, RequestMuyeCallBack<String> callBack) {
        http(getHttpAgentApi().collect(ConnectConstants.COLLECT, map), callBack);
    }

    // 取消用户收藏
    public void disableCollect(HashMap<String, String> map, RequestMuyeCallBack<String> callBack) {
        // Reads stateId and type out of the map to build the query string. A missing key gives
        // null, which string concatenation writes into the URL as the text null.
        String stateId = (String) map.get("stateId");
        String type = (String) map.get("type");
        // With stateId "12" and type "1", this produces DISABLE_COLLECT followed by
        // ?stateId=12&type=1. The same map is still passed to disableCollect along with the built
        // URL.
        String url = ConnectConstants.DISABLE_COLLECT + "?stateId=" + stateId + "&type=" + type;
        http(getHttpAgentApi().disableCollect(url, map), callBack);
    }

    public void getUserPushs(HashMap<String, String> map, RequestMuyeCallBack<String> callBack){
        http(getHttpAgentApi().userPushs(ConnectConstants.USER_PUSHS,map), callBack);

    }

    public void getCount(HashMap<String, String> map, RequestMuyeCallBack<String> callBack){
        http(getHttpAgentApi().getCount(ConnectConstants.COUNT_MSG,map), callBack);
    }

    /**
     * Delivers a LiveComBean, the same type that IHomeView.setLiveOrVdeio receives.
     */
    public void rtcsById(HashMap<String, String> map, RequestMuyeCallBack<LiveComBean> callBack){
        http(getHttpAgentApi().rtcsById(ConnectConstants.RTC_BYID,map), callBack);
    }

    /**
     * Delivers a VideoBean, the same type that IHomeView.setVideobBanner receives.
     */
    public void videosById(HashMap<String, String> map, RequestMuyeCallBack<VideoBean> callBack){
        http(getHttpAgentApi().videosById(ConnectConstants.VIDEO_BYID,map), callBack);
    }
}
