/*
 * Fetches each section of the goods screen through one HomeModel and routes the replies to the
 * attached view. Every request registers its subscription with addDisposable. getData,
 * getSearchKeyValue and submitPrice pass failures on to the view or a toast, and getKf only logs
 * errors. The banner, shop, room and signature requests ignore errors and failures, so only
 * success reaches the view. getUserSig stores the returned signature and user id in shared
 * preferences before it notifies the view.
 */
package com.lornelio.lumbering.module.futures;

import android.text.TextUtils;
import android.util.Log;

import com.meldevel.lib_base.baseMVP.BasePresenter;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.lornelio.lumbering.http.RequestMuyeCallBack;
import com.lornelio.lumbering.module.goodsdetail.bean.SalesPerson;
import com.lornelio.lumbering.module.goodsinstock.bean.ShopBean;
import com.lornelio.lumbering.module.home.HomeModel;
import com.lornelio.lumbering.module.home.bean.BannerBean;
import com.lornelio.lumbering.module.hotgoods.bean.GoodsTagBean;
import com.lornelio.lumbering.module.hotgoods.bean.HotGoodsBean;
import com.lornelio.lumbering.module.live.bean.RoomBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FuturesPresenter extends BasePresenter<FuturesContract.IFuturesView> implements FuturesContract.IFuturesPresenter {
    /**
     * One HomeModel instance serves every request of this presenter.
     */
    HomeModel model = new HomeModel();

    @Override
    public void getBannnerData() {
        HashMap<String, String> map = new HashMap<>();
        // Banner request: the first page of six entries, sent with place "3".
        map.put("currentPage", 1 + "");
        map.put("pageSize", 6 + "");
        map.put("place", 3 + "");
        model.getBannerData(map, new RequestMuyeCallBack<BannerBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onNext(BannerBean data) {
                // Only a successful reply reaches the view; on error or failure the view gets no
                // callback.
                getView().setBannerData(data);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onFail(String message) {

            }
        });
    }

    @Override
    public void getPlatformShopData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("currentPage", 1 + "");
        // Asks for a single shop on page 1, sent with tenantType "10000".
        map.put("pageSize", 1 + "");
        map.put("tenantType", 10000 + "");
        model.getShopData(map, new RequestMuyeCallBack<ShopBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onNext(ShopBean data) {
                getView().setPlatformShopData(data);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onFail(String message) {

            }
        });
    }

    @Override
    public void getRoomData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("currentPage", 1 + "");
        map.put("pageSize", 1 + "");
        // Asks for one live room from page 1, sent with categoryType "0".
        map.put("categoryType", 0 + "");
        model.getLiveRoom(map, new RequestMuyeCallBack<RoomBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onNext(RoomBean data) {
                getView().setLiveData(data);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onFail(String message) {

            }
        });
    }

    @Override
    public void getData(int currentPage, int pageSize, String categoryId, String saleType,String tenantId  , String skuArray) {
        HashMap<String, String> map = new HashMap<>();
        // tenantId and skuArray are added only when non-empty, and onSale is fixed at "1".
        map.put("currentPage", currentPage + "");
        map.put("pageSize", pageSize + "");
        map.put("saleType", saleType);
        map.put("categoryId", categoryId);
        if (!TextUtils.isEmpty(tenantId)) {
            map.put("tenantId", tenantId);
        }
        if (!TextUtils.isEmpty(skuArray)) {
            map.put("skuArray", skuArray);
        }
        map.put("onSale", String.valueOf(1));
        model.getData(map, new RequestMuyeCallBack<HotGoodsBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onError(Throwable e) {
                // Errors report with no message, while server failures pass the server's message.
                getView().getDataFail(null);
            }

            @Override
            public void onNext(HotGoodsBean data) {
                getView().setData(data);
            }

            @Override
            public void onFail(String msg) {
                getView().getDataFail(msg);
            }

            @Override
            public void onCompleted() {

            }
        });
    }


    @Override
    public void getSearchKeyValue() {
        model.getSearchKeyValue(new RequestMuyeCallBack<List<GoodsTagBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onError(Throwable e) {
                toast("");
            }

            @Override
            public void onNext(List<GoodsTagBean> tagBeans) {
                // Tags go to the view as received.
                getView().setSearchKeyValue(tagBeans);
            }

            @Override
            public void onFail(String message) {
                toast(message);
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    @Override
    public void getKf(String tenantId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("currentPage", 1 + "");
        map.put("pageSize", 10 + "");
        // Asks for up to ten staff entries for the given tenant, first page only.
        map.put("tenantId", tenantId);
        model.getKfData(map, new RequestMuyeCallBack<SalesPerson>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onError(Throwable throwable) {
                // Log.d rejects a null message, so the message is passed through String.valueOf.
                Log.d("HOTGOODSPR",String.valueOf(throwable.getMessage()));
            }

            @Override
            public void onNext(SalesPerson data) {
                getView().setKfData(data);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onFail(String message) {

            }
        });
    }

    @Override
    public void submitPrice(String stockNumber, String totalOffer, String num, String buyerPhone, String userid) {
        // Maps the arguments to the order keys: stockNumber goes to stateId and userid goes to
        // sellerId. totalOffer, num and buyerPhone keep their own names.
        HashMap<String, String> map = new HashMap<>();
        map.put("buyerPhone", buyerPhone);
        map.put("stateId", stockNumber);
        map.put("totalOffer", totalOffer);
        map.put("num", num);
        map.put("sellerId", userid);
        model.addOrder(map, new RequestMuyeCallBack<String>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onNext(String data) {
                // On success a toast is shown before the view is told.
                toast("出价成功");
                getView().priceSuccess();
            }

            @Override
            public void onFail(String message) {
                // A server-side rejection reaches the view with the server's message.
                getView().priceFail(message);
            }

            @Override
            public void onCompleted() {

            }

            // Network errors are reported through priceFail with the exception's message.
            @Override
            public void onError(Throwable throwable) {
                getView().priceFail(throwable.getMessage());
            }
        });
    }


    @Override
    public void getUserSig(String userId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        model.getRtcSig(map, new RequestMuyeCallBack<String>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onNext(String data) {
                // The reply is JSON text with sig and userId fields, and it is parsed again for
                // each field.
                try {
                    SharedPreferencesUtils.saveString("rtcSig", new JSONObject(data).getString("sig"));
                    SharedPreferencesUtils.saveString("userId", new JSONObject(data).getString("userId"));
                    // If userId is missing, rtcSig has already been saved, but the JSONException
                    // skips this callback, so the view is not told.
                    getView().getUserSigSuccess();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onFail(String message) {

            }
        });
    }
}
