package com.lornelio.lumbering.module.order;

import com.meldevel.lib_base.baseMVP.BasePresenter;
import com.lornelio.lumbering.http.RequestMuyeCallBack;
import com.lornelio.lumbering.module.goodsinstock.bean.ShopBean;
import com.lornelio.lumbering.module.order.bean.OrderBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

/**
 * Presenter of the order list, order detail and letter screens: each request registers its
 * subscription and hands a successful answer to the view; a failure is shown as a toast.
 */
public class OrderPresenter extends BasePresenter<OrderContract.IView> implements OrderContract.IPresenter {

    /**
     * Each presenter creates and holds its own model.
     */
    OrderModel model = new OrderModel();

    /**
     * One page of the user's orders; type "0" is every status, any other the status it names.
     */
    @Override
    public void getOrderData(String num, String size, String type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("currentPage", num);
        params.put("pageSize", size);
        params.put("type", type);
        getOrders(params);
    }

    @Override
    public void getOrderData(String orderId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", orderId);
        // Page 1 with size 1: the answer holds at most the one order, which the views read as
        // list[0].
        params.put("currentPage", "1");
        params.put("pageSize", "1");
        getOrders(params);
    }

    private void getOrders(HashMap<String, String> params) {
        model.getOrderData(params, new Callback<OrderBean>() {
            @Override
            public void onNext(OrderBean bean) {
                // The bean reaches the view as it came, possibly with a null or empty list. The
                // views check for that before reading.
                getView().setOrderData(bean);
            }
        });
    }

    /** type is the new status: "3" agreed (letter signed), "4" cancelled or refused. */
    @Override
    public void updateOrderStatus(String orderId, String type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("type", type);
        model.updateOrderStatus(params, new Callback<String>() {
            @Override
            public void onNext(String s) {
                // submitPrice answers through the same callback, so a view cannot tell from it
                // which request finished.
                getView().updateOrderSuccess();
            }
        });
    }

    @Override
    public void deleteOrder(String orderId, String type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("type", type);
        model.deleteOrder(params, new Callback<String>() {
            @Override
            public void onNext(String s) {
                getView().deleteOrderSuccess();
            }
        });
    }

    /** The shop of a tenant: the shop endpoint answers one shop for its id. */
    @Override
    public void getShopData(String tenantId) {
        HashMap<String, String> params = new HashMap<>();
        // The tenant id is sent under the key "id", with one result per page.
        params.put("id", tenantId);
        params.put("currentPage", "1");
        params.put("pageSize", "1");
        model.getShopData(params, new Callback<ShopBean>() {
            @Override
            public void onNext(ShopBean bean) {
                getView().setShopData(bean);
            }
        });
    }

    /**
     * A new offer (price and a remark, OrderSubmitDialog's submit and content) on an order whose
     * bid was below the price; answered through updateOrderSuccess.
     */
    @Override
    public void submitPrice(String totalOffer, String content, String orderId, String stateId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("stateId", stateId);
        params.put("totalOffer", totalOffer);
        params.put("remarks", content);
        model.submitPrice(params, new Callback<String>() {
            @Override
            public void onNext(String s) {
                getView().updateOrderSuccess();
            }
        });
    }

    /** Marks the messages of a type read; nothing is shown. */
    @Override
    public void redMsg(String type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        model.redMsg(params, new Callback<String>() {
            // The answer is ignored. Only a failure reaches the user, as a toast.
            @Override
            public void onNext(String s) {
            }
        });
    }

    /**
     * Shared by every request: onSubscribe registers the subscription through addDisposable, and
     * onFail shows the message as a toast. onError and onCompleted do nothing, so an exception
     * passed to onError shows nothing.
     */
    private abstract class Callback<T> implements RequestMuyeCallBack<T> {
        @Override
        public void onSubscribe(Disposable d) {
            addDisposable(d);
        }

        @Override
        public void onFail(String msg) {
            toast(msg);
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onCompleted() {
        }
    }
}
