/*
 * Builds String-to-String request maps from goods search, shop search, shelf status and collect
 * parameters, hands each map to a SearchModel call, and routes the reply back through an anonymous
 * RequestMuyeCallBack. Each callback first passes its Disposable to the base presenter's
 * addDisposable. On success it either pushes the returned bean to the matching view setter or
 * calls a success hook on the view. onFail messages are shown as toasts. The single model field is
 * the only state shared across requests, so the methods can be called in any order.
 */
package com.lornelio.lumbering.module.search;

import android.text.TextUtils;

import com.meldevel.lib_base.baseMVP.BasePresenter;
import com.lornelio.lumbering.http.RequestMuyeCallBack;
import com.lornelio.lumbering.module.goodsinstock.bean.ShopBean;
import com.lornelio.lumbering.module.hotgoods.bean.GoodsTagBean;
import com.lornelio.lumbering.module.hotgoods.bean.HotGoodsBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public class SearchPresenter extends BasePresenter<SearchContract.IView> implements SearchContract.IPresenter {
    /**
     * Shared by every request method; the presenter keeps no other per-request state.
     */
    SearchModel model = new SearchModel();

    /**
     * 搜索货源
     * @param currentPage
     * @param pageSize
     * @param goodsName
     * @param categoryId
     * @param saleType
     * @param tenantId
     * @param sort
     * @param salesPriceSort
     */
    @Override
    public void searchGoods(int currentPage, int pageSize, String goodsName, String categoryId,
                            String saleType, String tenantId, String sort, int salesPriceSort) {
        // Numbers are sent as decimal strings because the model takes a String-to-String map, so
        // currentPage 2 becomes "2".
        HashMap<String, String> map = new HashMap<>();
        map.put("currentPage", currentPage + "");
        map.put("pageSize", pageSize + "");
        // Optional filters are added only when set, so an empty or null goodsName, tenantId or
        // sort leaves its key out of the request instead of sending an empty value.
        if(!TextUtils.isEmpty(goodsName)){
            map.put("goodsName", goodsName);
        }
        // A categoryId or saleType of "0" is left out of the map, so only other values narrow the
        // search; both arguments must be non-null because equals is called on them.
        if(!categoryId.equals("0")){
            map.put("categoryId", categoryId);
        }
        if(!saleType.equals("0")){
            map.put("saleType", saleType);
        }
        if(!TextUtils.isEmpty(tenantId)){
            map.put("tenantId", tenantId);
        }
        if(!TextUtils.isEmpty(sort)){
            // The sort argument is sent under the key "skuArray", not "sort".
            map.put("skuArray", sort);
        }
        // 3 means no price sorting
        if(salesPriceSort !=3){
            // Any other value is sent as its decimal string, so 1 becomes "1" while 3 drops the
            // key entirely.
            map.put("salesPriceSort", String.valueOf(salesPriceSort));
        }
        // This overload always sends onSale "1", whatever the other filters are.
        map.put("onSale", String.valueOf(1));

        model.searchGoods(map, new RequestMuyeCallBack<HotGoodsBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Hands the subscription to addDisposable in the base presenter, as every callback
                // in this class does first.
                addDisposable(d);
            }

            @Override
            public void onNext(HotGoodsBean bean) {
                // The whole HotGoodsBean goes to the view unchanged; paging and appending are left
                // to the view.
                getView().setSearchGoodsResult(bean);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onFail(String msg) {
                // A server-side failure reaches the user only as a toast of the returned message.
                toast(msg);
            }
        });
    }


    /**
     * 搜索货源
     * @param currentPage
     * @param pageSize
     * @param tenantId
     */
    @Override
    public void searchGoods(int currentPage, int pageSize, String tenantId, String goodsName) {
        // Unlike the longer overload, this one always puts goodsName and tenantId, even when they
        // are empty or null, and sends no onSale, category, sale type, sort or price-sort keys.
        HashMap<String, String> map = new HashMap<>();
        map.put("currentPage", currentPage + "");
        map.put("pageSize", pageSize + "");

        map.put("goodsName", goodsName);

        map.put("tenantId", tenantId);

        model.searchGoods(map, new RequestMuyeCallBack<HotGoodsBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(HotGoodsBean bean) {
                // Both overloads deliver to the same view setter, so the view receives no sign of
                // which overload produced the result.
                getView().setSearchGoodsResult(bean);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onFail(String msg) {
                toast(msg);
            }
        });
    }

    /**
     * 获取搜索热词
     */
    @Override
    public void getSearchKeyValue() {
        // Takes no parameters, and the list of tag beans goes straight to setSearchKeyValue
        // without filtering.
        model.getSearchKeyValue(new RequestMuyeCallBack<List<GoodsTagBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onError(Throwable e) {
                toast("");
            }

            @Override
            public void onNext(List<GoodsTagBean> bean) {
                getView().setSearchKeyValue(bean);

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onFail(String msg) {
                toast(msg);
            }
        });
    }

    @Override
    public void searchShop(int currentPage, int pageSize, String tenantName) {
        HashMap<String, String> map = new HashMap<>();
        // Paging values are sent as decimal strings, as in the goods searches.
        map.put("currentPage", currentPage + "");
        map.put("pageSize", pageSize + "");

        map.put("tenantName", tenantName);

        // tenantType is fixed at "2" for every shop search, and tenantName is sent even when
        // empty.
        map.put("tenantType", "2");

        model.searchShop(map, new RequestMuyeCallBack<ShopBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ShopBean bean) {
                getView().setSearchShopResult(bean);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onFail(String msg) {
                toast(msg);
            }
        });
    }


    /**
     * 上架修改
     */
    @Override
    public void updateStatus(String goodsId, String onSale) {
        HashMap<String, String> map = new HashMap<>();
        // Both values are passed through as given; here onSale is a caller-supplied string, not
        // fixed at "1".
        map.put("goodsId", goodsId);
        map.put("onSale", onSale);
        model.updateByGoodsIdOnSale(map, new RequestMuyeCallBack<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(String result) {
                // The String body of the reply is not read; the arrival of onNext alone counts as
                // success.
                getView().updateStatusSuccess();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onFail(String msg) {
                toast(msg);
            }
        });
    }


    /**
     * 取消收藏
     * @param tenantId
     */
    @Override
    public void disableCollect(String tenantId, String type) {
        HashMap<String, String> map = new HashMap<>();
        // The tenantId argument is sent under the key "stateId", together with the caller's type
        // string.
        map.put("stateId", tenantId);
        map.put("type", type);
        model.disableCollect(map, new RequestMuyeCallBack<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(String result) {
                // The fixed toast is shown before the view is notified, and the String body is not
                // read.
                toast("已取消收藏");
                getView().disableCollectSuccess();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onFail(String msg) {
                toast(msg);
            }
        });
    }


    /**
     * 收藏
     * @param tenantId
     */
    @Override
    public void collect(String tenantId, String type) {
        HashMap<String, String> map = new HashMap<>();
        // Same map shape as disableCollect; only the model call, the success toast and the view
        // hook differ.
        map.put("stateId", tenantId);
        map.put("type", type);
        model.collect(map, new RequestMuyeCallBack<String>() {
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
            public void onError(Throwable e) {
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onFail(String msg) {
                toast(msg);
            }
        });
    }
}
