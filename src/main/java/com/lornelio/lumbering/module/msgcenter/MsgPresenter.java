/*
 * Turns message-center requests from the view into parameter maps, passes them to MsgModel, and
 * sends each reply back to one MsgContract.IView setter. Every request follows the same path:
 * build a map of string values, call the matching model method with a callback, give the
 * subscription to addDisposable, then pass onNext results to the view. Only the order and system
 * message requests report trouble, by passing null to their setters. The count, read-all and
 * shop-id requests drop errors and failures without calling the view.
 */
package com.lornelio.lumbering.module.msgcenter;

import com.meldevel.lib_base.baseMVP.BasePresenter;
import com.lornelio.lumbering.http.RequestMuyeCallBack;
import com.lornelio.lumbering.module.msgcenter.bean.OrderMsgBean;
import com.lornelio.lumbering.module.msgcenter.bean.SystemMsgBean;
import com.lornelio.lumbering.utils.LogUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class MsgPresenter extends BasePresenter<MsgContract.IView> implements MsgContract.IPresenter {

    /**
     * Created with the presenter and shared by all five requests.
     */
    MsgModel model = new MsgModel();

    @Override
    public void getOrderMsg(int page,int count,String type) {
        // Paging values are sent as strings, so page 2 and count 10 become "2" and "10". The type
        // is stored as given, null included, since HashMap accepts null values.
        HashMap map = new HashMap<>();
        map.put("currentPage",""+page);
        map.put("pageSize",""+count);
        map.put("type",type);
        // Errors and failures reach the view as a null answer, which ends its loading.
        model.getOrderMsg(map, new RequestMuyeCallBack<OrderMsgBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Each request passes its Disposable to addDisposable as soon as it subscribes,
                // before any result arrives.
                addDisposable(d);
            }

            @Override
            public void onNext(OrderMsgBean bean) {
                // The parsed bean goes to the view unchecked.
                getView().setOrderMsg(bean);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable t) {
                getView().setOrderMsg(null);
            }

            @Override
            public void onFail(String msg) {
                getView().setOrderMsg(null);
            }
        });
    }

    @Override
    public void getSystemMsg(int page, int count, String type) {
        // Uses the same parameter layout as getOrderMsg, so both message kinds page the same way;
        // only the model call and bean type differ.
        HashMap map = new HashMap<>();
        map.put("currentPage",""+page);
        map.put("pageSize",""+count);
        map.put("type",type);
        model.getSystemMsg(map, new RequestMuyeCallBack<SystemMsgBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onError(Throwable t) {
                // Unlike getOrderMsg, an exception is also logged before the view receives null.
                LogUtils.LOGE("e",t.getMessage());
                getView().setSystemMsg(null);
            }

            @Override
            public void onNext(SystemMsgBean bean) {
                getView().setSystemMsg(bean);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onFail(String msg) {
                getView().setSystemMsg(null);
            }
        });
    }

    @Override
    public void getCount(String id) {
        // Only the user id is sent, and the reply is taken as a raw string rather than a bean.
        HashMap<String, String> map = new HashMap<>();
        map.put("userId",id);
        model.getCount(map, new RequestMuyeCallBack<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(String bean) {
                // The string reply is forwarded unchanged to setCount.
                getView().setCount(bean);
            }

            @Override
            public void onCompleted() {

            }

            // Errors here are swallowed and the view is not called.
            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    @Override
    public void allRead(String type) {
        HashMap<String, String> map = new HashMap<>();
        // Only the type is sent. The server's string answer goes to setRedCount, not setCount.
        map.put("type",type);
        model.allRead(map, new RequestMuyeCallBack<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(String bean) {
                getView().setRedCount(bean);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    @Override
    public void checkShopId(String id) {
        HashMap<String, String> map = new HashMap<>();
        // The shop id is sent under the key "id".
        map.put("id",id);
        model.checkShopId(map, new RequestMuyeCallBack<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(String bean) {
                // The reply goes to setRedCount, the same setter allRead uses.
                getView().setRedCount(bean);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onFail(String msg) {

            }
        });
    }
}
