/*
 * Runs the paged goods query, search-key load and collect toggles for a view implementing
 * HomeWoodContract.IHomeView. Each method builds string parameters, calls one HomeModel request,
 * gives the Disposable to BasePresenter, and forwards success to the view. Server failures from
 * onFail become toasts, or getDataFail for the goods query.
 */
package com.lornelio.lumbering.module.home;

import android.text.TextUtils;

import com.meldevel.lib_base.baseMVP.BasePresenter;
import com.lornelio.lumbering.http.RequestMuyeCallBack;
import com.lornelio.lumbering.module.hotgoods.bean.GoodsTagBean;
import com.lornelio.lumbering.utils.LogUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public class HomeWoodPresenter extends BasePresenter<HomeWoodContract.IHomeView> implements HomeWoodContract.IHomePresenter {
    /**
     * A HomeModel instance of its own, separate from the one in HomePresenter.
     */
    HomeModel model= new HomeModel();


    @Override
    public void getSearchKeyValue() {
        model.getSearchKeyValue(new RequestMuyeCallBack<List<GoodsTagBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                // Unlike HomePresenter's version, onFail here shows the server's message as a
                // toast.
                toast("");
            }
            @Override
            public void onNext(List<GoodsTagBean> goodTitle) {
                getView().setSearchKeyValue(goodTitle);
            }

            @Override
            public void onFail(String msg) {
                toast(msg);
            }
        });

    }


    @Override
    public void getData(int currentPage, int pageSize, String categoryId, String saleType, String tenantId, String skuArray) {
        // Unlike HomePresenter.getData, every filter here is optional: saleType, categoryId,
        // tenantId and skuArray are only added when non-empty. For example, (1, 20, "", "7", null,
        // null) sends currentPage 1, pageSize 20, categoryId 7 and onSale 1.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("currentPage", currentPage + "");
        hashMap.put("pageSize", pageSize + "");
        if (!TextUtils.isEmpty(saleType)) {
            hashMap.put("saleType", saleType);
        }
        if (!TextUtils.isEmpty(categoryId)) {
            hashMap.put("categoryId", categoryId);
        }
        if (!TextUtils.isEmpty(tenantId)) {
            hashMap.put("tenantId", tenantId);
        }
        if (!TextUtils.isEmpty(skuArray)) {
            hashMap.put("skuArray", skuArray);
        }
        LogUtils.LOGE("getData",hashMap.toString());
        // Added after the log line, so the logged map never shows onSale; every query sends onSale
        // "1".
        hashMap.put("onSale",String.valueOf(1));
        model.getDataHome(hashMap, new RequestMuyeCallBack<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Transport errors reach the view with a null message, and server failures with
                // their text from onFail.
                getView().getDataFail(null);
            }

            @Override
            public void onNext(String goodBean) {
                getView().setData(goodBean);
            }

            @Override
            public void onFail(String msg) {
                getView().getDataFail(msg);
            }
        });
    }

    @Override
    public void disableCollect(String id,String userId) {
        HashMap<String,String> map = new HashMap<>();
        // The id is sent under stateId, and the parameter named userId is sent under the key type;
        // collect uses the same mapping.
        map.put("stateId",id);
        map.put("type",userId);
        model.disableCollect(map, new RequestMuyeCallBack<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(String content) {
                // The toast is shown before the view callback; both run only when a response
                // arrives through onNext.
                toast("已取消收藏");
                getView().disableCollectSuccess();
            }

            @Override
            public void onFail(String msg) {
                toast(msg);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });

    }

    @Override
    public void collect(String id,String userId) {
        HashMap<String,String> map = new HashMap<>();
        map.put("stateId",id);
        map.put("type",userId);
        // Same parameters as disableCollect, sent to the model's collect call instead.
        model.collect(map, new RequestMuyeCallBack<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(String content) {
                toast("已收藏");
                getView().collectSuccess();
            }

            @Override
            public void onFail(String msg) {
                toast(msg);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });

    }
}
