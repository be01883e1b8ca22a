/*
 * Builds the parameter maps for goods searches, shop lookups, on-sale status changes and
 * collect/uncollect, then sends them through a single GoodModel and passes each successful result
 * to the attached view. Every callback hands its Disposable to BasePresenter's addDisposable in
 * onSubscribe. Only onNext calls getView(). The filtered goods search also reads a one-shot
 * "joshinToday" flag from SharedPreferences and clears it, which ties it to whatever code sets
 * that flag.
 */
package com.lornelio.lumbering.module.goodsinstock.Model;

import android.text.TextUtils;

import com.meldevel.lib_base.baseMVP.BasePresenter;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.lornelio.lumbering.http.RequestMuyeCallBack;
import com.lornelio.lumbering.module.goodsinstock.bean.ShopBean;
import com.lornelio.lumbering.module.hotgoods.bean.GoodsTagBean;
import com.lornelio.lumbering.module.hotgoods.bean.HotGoodsBean;
import com.lornelio.lumbering.utils.LogUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public class GoodPresenter extends BasePresenter<GoodContract.IView> implements GoodContract.IPresenter  {

    /**
     * Created with the presenter and shared by every request method below.
     */
    GoodModel model = new GoodModel();

    /**
     * Sends only filters that differ from their default. Null or empty goodsName, tenantId and
     * skuArray are left out, as are a categoryId or saleType of "0" and a salesPriceSort of 3.
     * Paging and onSale=1 are always sent. For example, (2, 20, "", "0", "1", null, "", 3) sends
     * currentPage "2", pageSize "20", saleType "1" and onSale "1". categoryId and saleType cannot
     * be null, because equals is called on them.
     */
    @Override
    public void searchGoods(int currentPage,int pageSize, String goodsName, String categoryId,
                            String saleType, String tenantId, String skuArray,int salesPriceSort) {
        HashMap<String, String> headMap = new HashMap<>();
        headMap.put("currentPage",currentPage+"");
        headMap.put("pageSize",""+pageSize);
        if(!TextUtils.isEmpty(goodsName)){
            headMap.put("goodsName",goodsName);
        }
        if(!categoryId.equals("0")){
            headMap.put("categoryId",categoryId);
        }
        if(!saleType.equals("0")){
            headMap.put("saleType",saleType);
        }
        if(!TextUtils.isEmpty(tenantId)){
            headMap.put("tenantId",tenantId);
        }
        if(!TextUtils.isEmpty(skuArray)){
            headMap.put("skuArray",skuArray);
        }
        if(salesPriceSort != 3){
            headMap.put("salesPriceSort",String.valueOf(salesPriceSort));
        }
        headMap.put("onSale",String.valueOf(1));
        // The flag is cleared as soon as it is used, so joshinToday=1 goes with only the first
        // filtered search after the flag is set. Later pages or refreshes go without it unless the
        // flag is set again.
        if (SharedPreferencesUtils.getBoolean("joshinToday")){
            headMap.put("joshinToday","1");
            SharedPreferencesUtils.saveBoolean("joshinToday", false);
        }
        model.searchGoods(headMap, new RequestMuyeCallBack<HotGoodsBean>() {
            @Override
            public void onFail(String msg) {

            }

            @Override
            public void onSubscribe(Disposable d) {
                // Every request in this class registers its subscription this way before any
                // result arrives.
                addDisposable(d);
            }

            @Override
            public void onNext(HotGoodsBean hotGoodsBean) {
                 getView().setSearchGoodsResult(hotGoodsBean);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * Follows the same filter rules as the filtered searchGoods, except that joshinToday=1 is
     * always sent and the shared flag is neither read nor cleared.
     */
    @Override
    public void searchTodayGoods(int currentPage, int pageSize, String goodsName, String categoryId,
                                 String saleType, String tenantId, String skuArray,
                                 int salesPriceSort) {
        HashMap<String, String> headMap = new HashMap<>();
        headMap.put("currentPage",currentPage+"");
        headMap.put("pageSize",""+pageSize);
        if(!TextUtils.isEmpty(goodsName)){
            headMap.put("goodsName",goodsName);
        }
        if(!categoryId.equals("0")){
            headMap.put("categoryId",categoryId);
        }
        if(!saleType.equals("0")){
            headMap.put("saleType",saleType);
        }
        if(!TextUtils.isEmpty(tenantId)){
            headMap.put("tenantId",tenantId);
        }
        if(!TextUtils.isEmpty(skuArray)){
            headMap.put("skuArray",skuArray);
        }
        if(salesPriceSort != 3){
            headMap.put("salesPriceSort",String.valueOf(salesPriceSort));
        }
        headMap.put("onSale",String.valueOf(1));
        headMap.put("joshinToday","1");
        model.searchGoods(headMap, new RequestMuyeCallBack<HotGoodsBean>() {
            @Override
            public void onFail(String msg) {

            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(HotGoodsBean hotGoodsBean) {
                getView().setSearchGoodsResult(hotGoodsBean);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * Puts goodsName and tenantId in without the emptiness checks of the filtered overload, so
     * null or empty values are passed as given. No onSale entry is added.
     */
    @Override
    public void searchGoods(int currentPage,int pageSize,String tenantId,String goodsName) {
        HashMap<String, String> headMap = new HashMap<>();
        headMap.put("currentPage",currentPage+"");
        headMap.put("pageSize",""+pageSize);
        headMap.put("goodsName",goodsName);
        headMap.put("tenantId",tenantId);

        model.searchGoods(headMap, new RequestMuyeCallBack<HotGoodsBean>() {
            @Override
            public void onFail(String msg) {

            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(HotGoodsBean hotGoodsBean) {
                getView().setSearchGoodsResult(hotGoodsBean);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * The returned tag list goes straight to setSearchKeyValue. On error the presenter calls toast
     * instead of the view.
     */
    @Override
    public void getSearchKeyValue() {
        model.getSearchKeyValue(new RequestMuyeCallBack<List<GoodsTagBean>>() {
            @Override
            public void onFail(String msg) {

            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(List<GoodsTagBean> goodsTagBeans) {
                getView().setSearchKeyValue(goodsTagBeans);
            }

            @Override
            public void onError(Throwable e) {
                toast("");
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * tenantType is always "2" for this search. tenantName is put in even when it is null or
     * empty.
     */
    @Override
    public void searchShop(int currentPage, int pageSize, String tenantName) {
        HashMap<String, String> headMap = new HashMap<>();
        headMap.put("currentPage",currentPage+"");
        headMap.put("pageSize",""+pageSize);
        headMap.put("tenantName",tenantName);
        headMap.put("tenantType","2");
        model.searchShop(headMap, new RequestMuyeCallBack<ShopBean>() {
            @Override
            public void onFail(String msg) {

            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ShopBean shopBean) {
                getView().setSearchShopResult(shopBean);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * Passes the status string as onSale unchanged, unlike the searches, which always send "1".
     * The response body is ignored and only updateStatusSuccess is signalled.
     */
    @Override
    public void updateStatus(String goodsId, String status) {
        HashMap<String, String> headMap = new HashMap<>();
        headMap.put("goodsId",goodsId);
        headMap.put("onSale",status);
        model.updateByGoodsIdOnSale(headMap, new RequestMuyeCallBack<String>() {
            @Override
            public void onFail(String msg) {

            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(String s) {
                getView().updateStatusSuccess();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * Uses the same stateId and type as collect; GoodModel also writes both into the URL query for
     * this call. On success a toast is shown before disableCollectSuccess.
     */
    @Override
    public void disableCollect(String stateId, String type) {
        HashMap<String, String>headMap = new HashMap<>();
        headMap.put("stateId",stateId);
        headMap.put("type",type);
        model.disableCollect(headMap, new RequestMuyeCallBack<String>() {
            @Override
            public void onFail(String msg) {

            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(String t) {
                toast("已取消收藏");
                getView().disableCollectSuccess();

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * On success a toast is shown before collectSuccess is called. The returned string is not
     * used.
     */
    @Override
    public void collect(String stateId, String type) {
        HashMap<String, String>headMap = new HashMap<>();
        headMap.put("stateId",stateId);
        headMap.put("type",type);
        model.collect(headMap, new RequestMuyeCallBack<String>() {
            @Override
            public void onFail(String msg) {

            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(String t) {
                toast("已收藏");
                getView().collectSuccess();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * Fetches one shop by id by asking the shop-list endpoint for page 1 with pageSize 1, so the
     * ShopBean comes back in the same shape as a shop search result. This is the only request in
     * the class that logs its failure, error and completion.
     */
    @Override
    public void getShopData(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id",id);
        map.put("currentPage","1");
        map.put("pageSize","1");
        model.ShopData(map, new RequestMuyeCallBack<ShopBean>() {
            @Override
            public void onFail(String msg) {
                LogUtils.LOGE("E","detail"+msg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ShopBean shopBean) {
                getView().setShopData(shopBean);
            }

            @Override
            public void onError(Throwable e) {

                LogUtils.LOGE("E","onError");
            }

            @Override
            public void onCompleted() {
                LogUtils.LOGE("E","onCompleted");
            }
        });
    }
}
