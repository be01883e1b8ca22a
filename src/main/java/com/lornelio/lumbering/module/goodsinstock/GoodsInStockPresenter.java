/*
 * Builds parameter maps for the in-stock screen, sends them through GoodsInStockModel and routes
 * each reply back to the attached view. There are three flows: a paged shop list limited to items
 * on sale, a fixed first page of sales staff for one tenant, and a price offer that becomes an
 * order. Every callback hands its Disposable to addDisposable. Results and failures reach the view
 * through getView().
 */
package com.lornelio.lumbering.module.goodsinstock;

import android.text.TextUtils;
import android.util.Log;

import com.meldevel.lib_base.baseMVP.BasePresenter;
import com.lornelio.lumbering.http.RequestMuyeCallBack;
import com.lornelio.lumbering.module.goodsdetail.bean.SalesPerson;
import com.lornelio.lumbering.module.goodsinstock.bean.ShopBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class GoodsInStockPresenter extends BasePresenter<GoodsInStockContract.IGoodsInStockView>
        implements GoodsInStockContract.IGoodsInStockPresenter {
    /**
     * The model holds no state, so all three requests share this one instance.
     */
    GoodsInStockModel model = new GoodsInStockModel();

    @Override
    public void getShopData(int currentPage,int pageSize,String tenantName) {
        // Numbers are sent as strings. For example, currentPage 2 and pageSize 10 with an empty
        // tenantName give {currentPage=2, pageSize=10, onSale=1}. tenantName is added only when it
        // is non-empty, so an empty filter leaves the key out instead of sending a blank value.
        Map<String, String> hotGoodsPageParams = new HashMap<String, String>();
        hotGoodsPageParams.put("currentPage",""+currentPage);
        hotGoodsPageParams.put("pageSize",""+pageSize);
        if(!TextUtils.isEmpty(tenantName)){
            hotGoodsPageParams.put("tenantName",tenantName);
        }
        hotGoodsPageParams.put("onSale",String.valueOf(1));

        model.getShopData(hotGoodsPageParams, new RequestMuyeCallBack<ShopBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Only a thrown error is reported to the view here; onFail and onCompleted take no
                // action.
                getView().onError();
            }

            @Override
            public void onFail(String msg) {

            }

            @Override
            public void onNext(ShopBean t) {
                getView().setShopData(t);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
        });
    }

    @Override
    public void getKf(String tenantId) {
        // This always asks for the first page of ten entries for the given tenant, and tenantId is
        // put into the map as given.
        Map<String, String> params = new HashMap<>();
        params.put("currentPage","1");
        params.put("pageSize","10");

        params.put("tenantId",tenantId);

        model.getKfData(params, new RequestMuyeCallBack<SalesPerson>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(SalesPerson bean) {
                getView().setKfData(bean);
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged, under the tag HOTGOODSPR. String.valueOf turns a null
                // message into the text "null", so Log.d always gets a string.
                Log.d("HOTGOODSPR",String.valueOf(e.getMessage()));
            }

            @Override
            public void onFail(String msg) {

            }

            @Override
            public void onCompleted() {

            }
        });
    }

    @Override
    public void submitPrice(String stateId,String totalOffer,String num,String buyerPhone,String  sellerId) {
        // All five values go into the map unchanged, empty or null ones included, so any check on
        // them has to happen before this call.
        Map<String, String> params = new HashMap<>();
        params.put("buyerPhone",buyerPhone);
        params.put("stateId",stateId);
        params.put("totalOffer",totalOffer);
        params.put("num",num);
        params.put("sellerId",sellerId);

        model.addOrder(params, new RequestMuyeCallBack<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(String bean) {
                // Any onNext counts as an accepted offer; the String body is not inspected.
                toast("出价成功");
                getView().priceSuccess();
            }

            @Override
            public void onError(Throwable e) {
                // A thrown error and a server failure both end in priceFail, and the message from
                // getMessage() may be null.
                getView().priceFail(e.getMessage());
            }

            @Override
            public void onFail(String msg) {
                getView().priceFail(msg);
            }

            @Override
            public void onCompleted() {

            }
        });
    }

}
