/*
 * Each method sends one request through the HTTP API from BaseMuyeModel, names its endpoint from
 * ConnectConstants, and hands the response to the given callback.
 */
package com.lornelio.lumbering.module.hotgoods;

import com.lornelio.lumbering.base.BaseMuyeModel;
import com.lornelio.lumbering.comment.ConnectConstants;
import com.lornelio.lumbering.http.RequestMuyeCallBack;
import com.lornelio.lumbering.module.goodsdetail.bean.SalesPerson;
import com.lornelio.lumbering.module.hotgoods.bean.GoodsTagBean;
import com.lornelio.lumbering.module.hotgoods.bean.HotGoodsBean;

import java.util.List;
import java.util.Map;

public class HotGoodsModel extends BaseMuyeModel {

    /**
     * Both list requests use the goodssearch endpoint constant but go through different API
     * methods, getQihuoGoodsData and getXianhuoGoodsData.
     */
    public void getQihuoData(Map<String, String> params, RequestMuyeCallBack<HotGoodsBean> callBack) {
        http(getHttpAgentApi().getQihuoGoodsData(ConnectConstants.goodssearch,params), callBack);
    }

    public void getXianhuoData(Map<String, String> params, RequestMuyeCallBack<HotGoodsBean> callBack) {
        http(getHttpAgentApi().getXianhuoGoodsData(ConnectConstants.goodssearch,params), callBack);
    }

    /**
     * The tag request takes no parameter map.
     */
    public void getSearchKeyValue(RequestMuyeCallBack<List<GoodsTagBean>> callBack) {
        http(getHttpAgentApi().getSearchKeyValue(ConnectConstants.SEARCH_KEY_VALUE), callBack);
    }

    public void getKfData(Map<String, String> map, RequestMuyeCallBack<SalesPerson> callBack) {
        http(getHttpAgentApi().getKfData(ConnectConstants.GET_KF_DATA,map), callBack);
    }

    /**
     * The order reply is typed as a plain String.
     */
    public void addOrder(Map<String, String> map, RequestMuyeCallBack<String> callBack) {
        http(getHttpAgentApi().addOrder(ConnectConstants.ADD_ORDER,map), callBack);
    }

}
