package com.lornelio.lumbering.module.order;

import com.lornelio.lumbering.base.BaseMuyeModel;
import com.lornelio.lumbering.comment.ConnectConstants;
import com.lornelio.lumbering.http.RequestMuyeCallBack;
import com.lornelio.lumbering.module.goodsinstock.bean.ShopBean;
import com.lornelio.lumbering.module.order.bean.OrderBean;

import java.util.HashMap;

/**
 * The intention-order endpoints behind OrderPresenter.
 */
public class OrderModel extends BaseMuyeModel {

    /** A page of the user's orders, or one order by its id. */
    public void getOrderData(HashMap<String, String> params, RequestMuyeCallBack<OrderBean> callBack) {
        http(getHttpAgentApi().getOrderData(ConnectConstants.ORDER, params), callBack);
    }

    public void updateOrderStatus(HashMap<String, String> params, RequestMuyeCallBack<String> callBack) {
        http(getHttpAgentApi().updateOrderStatus(ConnectConstants.UPDATE_ORDER_STATUS, params), callBack);
    }

    public void deleteOrder(HashMap<String, String> params, RequestMuyeCallBack<String> callBack) {
        http(getHttpAgentApi().deleteOrder(ConnectConstants.DELETE_ORDER, params), callBack);
    }

    public void getShopData(HashMap<String, String> params, RequestMuyeCallBack<ShopBean> callBack) {
        http(getHttpAgentApi().getShopData(ConnectConstants.GET_SHOP_DATA, params), callBack);
    }

    /** A new offer on an existing order goes to the orders endpoint; the orderId in the body marks it as an offer. */
    public void submitPrice(HashMap<String, String> params, RequestMuyeCallBack<String> callBack) {
        http(getHttpAgentApi().addOrder(ConnectConstants.ADD_ORDER, params), callBack);
    }

    public void redMsg(HashMap<String, String> params, RequestMuyeCallBack<String> callBack) {
        http(getHttpAgentApi().redMsg(ConnectConstants.GET_MSG_READ, params), callBack);
    }
}
