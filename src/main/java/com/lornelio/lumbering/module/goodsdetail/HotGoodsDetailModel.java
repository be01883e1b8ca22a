/*
 * Forwards goods detail requests to the HTTP agent API. Each method pairs the caller's parameter
 * map with a fixed ConnectConstants path and hands the resulting call, with the caller's callback,
 * to the inherited http helper. Only disableCollect reads the map itself.
 */
package com.lornelio.lumbering.module.goodsdetail;

import com.lornelio.lumbering.base.BaseMuyeModel;
import com.lornelio.lumbering.comment.ConnectConstants;
import com.lornelio.lumbering.http.RequestMuyeCallBack;
import com.lornelio.lumbering.module.goodsdetail.bean.SalesPerson;
import com.lornelio.lumbering.module.goodsinstock.bean.ShopBean;

import java.util.HashMap;
import java.util.Map;

public class HotGoodsDetailModel extends BaseMuyeModel {

    public void getKfData(Map<String, String> map, RequestMuyeCallBack<SalesPerson> callBack){
        http(getHttpAgentApi().getKfData(ConnectConstants.GET_KF_DATA,map), callBack);
    }

    public void addOrder(Map<String, String> map, RequestMuyeCallBack<String> callBack){
        http(getHttpAgentApi().addOrder(ConnectConstants.ADD_ORDER,map), callBack);
    }

    public void collect(HashMap<String,String> map,RequestMuyeCallBack<String> callBack){
        http(getHttpAgentApi().collect(ConnectConstants.COLLECT,map),callBack);
    }
    public void disableCollect(HashMap<String,String> map,RequestMuyeCallBack<String> callBack){
        // The query is built by plain concatenation, so values are not URL-encoded and a missing
        // key becomes the text null; stateId 12 and type 2 give DISABLE_COLLECT followed by
        // ?stateId=12&type=2, and the same map is still sent as well.
        String url = ConnectConstants.DISABLE_COLLECT+"?stateId=" + map.get("stateId") + "&type=" + map.get("type");
        http(getHttpAgentApi().disableCollect(url,map),callBack);
    }

    public void getUserSig(HashMap<String, String> map,  RequestMuyeCallBack<String> callBack) {
        http(getHttpAgentApi().getUserSig(ConnectConstants.GET_USER_SIG,map), callBack);
    }

    public void ShopData(Map<String, String> map, RequestMuyeCallBack<ShopBean> callBack) {
        http(getHttpAgentApi().getShopData(ConnectConstants.GET_SHOP_DATA,map), callBack);
    }
}
