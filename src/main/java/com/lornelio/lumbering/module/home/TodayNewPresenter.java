/*
 * Turns the view's requests into string maps for TodayNewModel and routes each successful response
 * to the matching view callback. Both searches hit the same search endpoint and differ only in the
 * fields sent. The two collect pairs send identical requests and differ only in which view method
 * they call, which keeps the two lists' collect state apart. Every subscription is registered
 * through addDisposable, and error or fail responses produce no toast and no view call.
 */
package com.lornelio.lumbering.module.home;

import android.text.TextUtils;

import com.meldevel.lib_base.baseMVP.BasePresenter;
import com.lornelio.lumbering.http.RequestMuyeCallBack;
import com.lornelio.lumbering.module.hotgoods.bean.HotGoodsBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

/**
 * 今日上新
 */
public class TodayNewPresenter extends BasePresenter<TodayNewCotract.TodayNewView> implements TodayNewCotract.ITodayNewPresenter {
    /**
     * One model instance serves every request of this presenter.
     */
    TodayNewModel model = new TodayNewModel();

    @Override
    public void searchGoods(int currentPage, int pageSize, String goodsName, String categoryId, String saleType, String tenantId, String skuArray, int salesPriceSort) {
        HashMap<String, String> body = new HashMap<>();
        // Only currentPage and pageSize come from the arguments; the other parameters are not put
        // in this body, which always asks for on-sale goods with recommendSort 1.
        body.put("currentPage", currentPage + "");
        body.put("pageSize", pageSize + "");
        body.put("onSale", String.valueOf(1));//只查询在售商品
        body.put("recommendSort","1");

        model.searchGoods(body, new RequestMuyeCallBack<HotGoodsBean>(){

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }


            @Override
            public void onNext(HotGoodsBean result) {
                getView().setSearchGoodsResult(result);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    @Override
    public void searchTodayGoods(int currentPage, int pageSize, String goodsName, String categoryId, String saleType, String tenantId, String skuArray, int salesPriceSort) {
        HashMap<String, String> body = new HashMap<>();
        body.put("currentPage", currentPage + "");
        body.put("pageSize", pageSize + "");
        // Each filter is sent only when set: empty strings, "0" for categoryId and saleType, and 3
        // for salesPriceSort all mean no filter. categoryId and saleType must be non-null because
        // equals is called on them. Example: categoryId "1", saleType "0", empty goodsName,
        // tenantId and skuArray, and sort 3 give a body of currentPage, pageSize, categoryId=1,
        // onSale=1 and joshinToday=1.
        if (!TextUtils.isEmpty(goodsName)) {
            body.put("goodsName", goodsName);
        }
        if (!categoryId.equals("0")) {
            body.put("categoryId", categoryId);
        }
        if (!saleType.equals("0")) {
            body.put("saleType", saleType);
        }
        if (!TextUtils.isEmpty(tenantId)) {
            body.put("tenantId", tenantId);
        }
        if (!TextUtils.isEmpty(skuArray)) {
            body.put("skuArray", skuArray);
        }
        if (salesPriceSort != 3) {
            body.put("salesPriceSort", String.valueOf(salesPriceSort));
        }
        body.put("onSale", String.valueOf(1));//只查询在售商品
        // joshinToday 1 is what separates this query from searchGoods on the same endpoint.
        body.put("joshinToday", "1");
        // Sent through the same model method as searchGoods; only the view callback differs.
        model.searchGoods(body, new RequestMuyeCallBack<HotGoodsBean>(){

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }


            @Override
            public void onNext(HotGoodsBean result) {
                getView().setSearchTodayShopResult(result);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    @Override
    public void disableCollect(String stateId, String type) {
        HashMap<String, String> body = new HashMap<>();
        // type is passed through unchanged from the view.
        body.put("stateId", stateId);
        body.put("type", type);
        model.disableCollect(body, new RequestMuyeCallBack<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(String result) {
                // The toast is shown before the view flips the stored item to not collected.
                toast("已取消收藏");
                getView().disableCollectSuccess();
            }

            @Override
            public void onCompleted() {

            }

            // A failed request calls no view method, so the row's collect state stays as it was.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    @Override
    public void collect(String stateId, String type) {
        HashMap<String, String> body = new HashMap<>();
        body.put("stateId", stateId);
        body.put("type", type);
        model.collect(body, new RequestMuyeCallBack<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(String result) {
                toast("已收藏");
                getView().collectSuccess();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    @Override
    public void disableTodayCollect(String stateId, String type) {
        HashMap<String, String> body = new HashMap<>();
        body.put("stateId", stateId);
        body.put("type", type);
        // Same uncollect request as disableCollect; only the callback differs, so the today list
        // is updated instead.
        model.disableCollect(body, new RequestMuyeCallBack<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(String result) {
                toast("已取消收藏");
                getView().disableTodayCollectSuccess();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    @Override
    public void collectToday(String stateId, String type) {
        HashMap<String, String> body = new HashMap<>();
        body.put("stateId", stateId);
        body.put("type", type);
        // Same collect request as collect, reported to collectTodaySuccess so the today list is
        // updated.
        model.collect(body, new RequestMuyeCallBack<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(String result) {
                toast("已收藏");
                getView().collectTodaySuccess();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onFail(String msg) {

            }
        });
    }
}
