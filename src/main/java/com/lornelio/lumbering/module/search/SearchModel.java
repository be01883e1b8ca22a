/*
 * Wraps the search-related HTTP calls: each method builds an API call from a ConnectConstants path
 * and, for most, a parameter map, then passes it with the typed callback to the inherited http
 * helper.
 */
package com.lornelio.lumbering.module.search;

import com.lornelio.lumbering.base.BaseMuyeModel;
import com.lornelio.lumbering.comment.ConnectConstants;
import com.lornelio.lumbering.http.RequestMuyeCallBack;
import com.lornelio.lumbering.module.goodsinstock.bean.ShopBean;
import com.lornelio.lumbering.module.hotgoods.bean.GoodsTagBean;
import com.lornelio.lumbering.module.hotgoods.bean.HotGoodsBean;

import java.util.HashMap;
import java.util.List;

public class SearchModel extends BaseMuyeModel {
    public void searchGoods(HashMap<String, String> params, RequestMuyeCallBack<HotGoodsBean> callBack) {
        http(getHttpAgentApi().getQihuoGoodsData(ConnectConstants.goodssearch, params), callBack);
    }

    public void searchShop(HashMap<String, String> params, RequestMuyeCallBack<ShopBean> callBack) {
        http(getHttpAgentApi().getShopData(ConnectConstants.GET_SHOP_DATA, params), callBack);
    }

    public void updateByGoodsIdOnSale(HashMap<String, String> params, RequestMuyeCallBack<String> callBack) {
        http(getHttpAgentApi().updateByGoodsIdOnSale(ConnectConstants.UPDATE_GOODS_ID_ON_SALE, params), callBack);
    }

    public void getSearchKeyValue(RequestMuyeCallBack<List<GoodsTagBean>> callBack) {
        http(getHttpAgentApi().getSearchKeyValue(ConnectConstants.SEARCH_KEY_VALUE), callBack);
    }

    public void collect(HashMap<String, String> param, RequestMuyeCallBack<String> callBack) {
        http(getHttpAgentApi().collect(ConnectConstants.COLLECT, param), callBack);
    }

    public void disableCollect(HashMap<String, String> param, RequestMuyeCallBack<String> callBack) {
        // stateId and type are also appended to the URL as query parameters read from the map; a
        // missing key is concatenated as the text "null", and the same map is still passed to the
        // call.
        String url = ConnectConstants.DISABLE_COLLECT + "?stateId=" + param.get("stateId") + "&type=" + param.get("type");
        http(getHttpAgentApi().disableCollect(url, param), callBack);
    }
}
