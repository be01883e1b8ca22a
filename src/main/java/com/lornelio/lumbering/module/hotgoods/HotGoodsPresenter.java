/*
 * Builds request parameter maps for a goods list, search tags, a sales contact and a price offer,
 * passes each one to HotGoodsModel with a RequestMuyeCallBack, and relays the result to the view
 * returned by getView(). The two paged list methods differ only in the categoryId they send ("1"
 * or "2") and in which model and view methods they call. Every callback's onSubscribe hands its
 * Disposable to BasePresenter through addDisposable. Each request is independent, and the only
 * shared state is the model created in the constructor.
 */
package com.lornelio.lumbering.module.hotgoods;

import android.text.TextUtils;
import android.util.Log;

import com.meldevel.lib_base.baseMVP.BasePresenter;
import com.lornelio.lumbering.http.RequestMuyeCallBack;
import com.lornelio.lumbering.module.goodsdetail.bean.SalesPerson;
import com.lornelio.lumbering.module.hotgoods.bean.GoodsTagBean;
import com.lornelio.lumbering.module.hotgoods.bean.HotGoodsBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public class HotGoodsPresenter extends BasePresenter<HotGoodsContract.IHotGoodsView> implements HotGoodsContract.IHotGoodsPrestener {


    /**
     * Created once in the constructor and used by every request method.
     */
    HotGoodsModel model;


    public HotGoodsPresenter() {
        model = new HotGoodsModel();
    }

    @Override
    public void getQihuoData(int currentPage, int pageSize, String saleType, String skuArray) {
        // Numbers are sent as strings, so currentPage 2 and pageSize 20 become "2" and "20".
        // categoryId is fixed at "1" for this list.
        HashMap<String, String> map = new HashMap<>();

        map.put("currentPage", currentPage + "");
        map.put("pageSize", pageSize + "");
        map.put("saleType", saleType);
        map.put("categoryId", "1");
        // A null or empty skuArray leaves the key out of the map entirely rather than sending an
        // empty value.
        if (!TextUtils.isEmpty(skuArray)) {
            map.put("skuArray", skuArray);
        }
        model.getQihuoData(map, new RequestMuyeCallBack<HotGoodsBean>() {
            @Override
            public void onError(Throwable e) {
                // A thrown error reaches the view as a null message, while a server failure in
                // onFail passes its text, so the view can tell the two cases apart.
                getView().getQihuoFail(null);
            }

            @Override
            public void onNext(HotGoodsBean hotGoodsBean) {
                getView().setQihuoData(hotGoodsBean);
            }

            @Override
            public void onFail(String msg) {
                getView().getQihuoFail(msg);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);

            }
        });
    }

    @Override
    public void getXianhuoData(int currentPage, int pageSize, String saleType, String skuArray) {
        // Same parameters as getQihuoData, except that categoryId is fixed at "2".
        HashMap<String, String> map = new HashMap<>();

        map.put("currentPage", currentPage + "");
        map.put("pageSize", pageSize + "");
        map.put("saleType", saleType);
        map.put("categoryId", "2");
        if (!TextUtils.isEmpty(skuArray)) {
            map.put("skuArray", skuArray);
        }
        model.getXianhuoData(map, new RequestMuyeCallBack<HotGoodsBean>() {
            @Override
            public void onError(Throwable e) {
                // As in getQihuoData, null marks an exception and onFail forwards the message
                // text.
                getView().getXianhuoFail(null);

            }

            @Override
            public void onNext(HotGoodsBean hotGoodsBean) {
                getView().setXianhuoData(hotGoodsBean);

            }

            @Override
            public void onFail(String msg) {
                getView().getXianhuoFail(msg);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);

            }
        });
    }

    @Override
    public void getSearchKeyValue() {
        // Takes no parameters. The tag list goes to the view unchanged, and failures are shown as
        // a toast instead of being passed to the view.
        model.getSearchKeyValue(new RequestMuyeCallBack<List<GoodsTagBean>>() {
            @Override
            public void onError(Throwable e) {
                toast("");

            }

            @Override
            public void onNext(List<GoodsTagBean> goodsTagBeans) {
                getView().setSearchKeyValue(goodsTagBeans);

            }

            @Override
            public void onFail(String msg) {
                toast(msg);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
        });


    }

    @Override
    public void getKf(String tenantId) {
        // Always asks for the first page of ten entries for the given tenant.
        HashMap<String, String> map = new HashMap<>();
        map.put("currentPage", "1");
        map.put("pageSize", "10");
        map.put("tenantId", tenantId);

        model.getKfData(map, new RequestMuyeCallBack<SalesPerson>() {
            @Override
            public void onError(Throwable e) {
                // Errors are only logged, and String.valueOf turns a null message into the text
                // "null". The view receives nothing on failure.
                Log.d("HOTGOODSPR", String.valueOf(e.getMessage()));

            }

            @Override
            public void onNext(SalesPerson salesPerson) {
                getView().setKfData(salesPerson);

            }

            @Override
            public void onFail(String msg) {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);


            }
        });
    }


    @Override
    public void submitPrice(String stateId, String totalOffer, String num, String buyerPhone, String sellerId) {
        // All five values are passed through as given with no checks, so a null argument is placed
        // in the map as null.
        HashMap<String, String> map = new HashMap<>();
        map.put("buyerPhone", buyerPhone);
        map.put("stateId", stateId);
        map.put("totalOffer", totalOffer);
        map.put("num", num);
        map.put("sellerId", sellerId);

        model.addOrder(map, new RequestMuyeCallBack<String>() {
            // An exception is reported to the view through priceFail with the exception's message.
            @Override
            public void onError(Throwable e) {
                getView().priceFail(e.getMessage());
            }

            @Override
            public void onFail(String msg) {
                getView().priceFail(msg);

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(String s) {
                // The success toast is shown before priceSuccess is called on the view.
                toast("出价成功");

                getView().priceSuccess();

            }
        });
    }
}
