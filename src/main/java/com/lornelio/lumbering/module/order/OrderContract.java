/*
 * Pairs the order presenter's requests with the view callbacks that receive their results.
 * OrderAllFragment and OrderDetailsActivity both implement IView and leave empty the callbacks
 * they never trigger.
 */
package com.lornelio.lumbering.module.order;

import com.meldevel.lib_base.baseMVP.BaseView;
import com.lornelio.lumbering.module.goodsinstock.bean.ShopBean;
import com.lornelio.lumbering.module.order.bean.OrderBean;

public interface OrderContract {

    interface IPresenter {
        void getOrderData(String num, String size, String type);

        /**
         * Single-order lookup used by OrderDetailsActivity; its result still arrives in
         * setOrderData as an OrderBean list.
         */
        void getOrderData(String orderId);

        void updateOrderStatus(String orderId, String type);

        void deleteOrder(String orderId, String type);

        void getShopData(String tenantId);

        void submitPrice(String orderId, String shippingPrice, String type, String content);

        void redMsg(String type);
    }

    interface IView extends BaseView {
        void setOrderData(OrderBean data);

        void deleteOrderSuccess();

        void updateOrderSuccess();

        void setShopData(ShopBean data);


    }
}
