/*
 * Data layer for the in-stock goods screen. Each method gives a fixed endpoint constant and the
 * caller's parameter map to the matching getHttpAgentApi() method, then passes that request and
 * the caller's callback to the inherited http helper. It keeps no state of its own.
 */
package com.lornelio.lumbering.module.goodsinstock;

import com.lornelio.lumbering.base.BaseMuyeModel;
import com.lornelio.lumbering.comment.ConnectConstants;
import com.lornelio.lumbering.http.RequestMuyeCallBack;
import com.lornelio.lumbering.module.goodsdetail.bean.SalesPerson;
import com.lornelio.lumbering.module.goodsinstock.bean.ShopBean;

import java.util.Map;

public class GoodsInStockModel extends BaseMuyeModel {

    public void getShopData(Map<String, String> params, RequestMuyeCallBack<ShopBean> subscriber) {
        http(getHttpAgentApi().getShopData(ConnectConstants.GET_SHOP_DATA, params), subscriber);
    }

    public void getKfData(Map<String, String> params, RequestMuyeCallBack<SalesPerson> subscriber) {
        http(getHttpAgentApi().getKfData(ConnectConstants.GET_KF_DATA, params), subscriber);
    }

    /**
     * The order reply is typed as a plain String, and GoodsInStockPresenter.submitPrice treats any
     * onNext as success.
     */
    public void addOrder(Map<String, String> params, RequestMuyeCallBack<String> subscriber) {
        http(getHttpAgentApi().addOrder(ConnectConstants.ADD_ORDER, params), subscriber);
    }
}
