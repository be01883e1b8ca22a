/*
 * Turns the detail screen's requests into parameter maps, sends them through one shared
 * HotGoodsDetailModel, and reports each result back to the attached view. Every request hands its
 * Disposable to addDisposable as soon as it is subscribed. Results reach the view only through
 * onNext, plus priceFail for offers. The collect calls show failure messages as toasts, and the
 * remaining methods log failures or drop them without telling the view.
 */
package com.lornelio.lumbering.module.goodsdetail;

import android.util.Log;

import com.meldevel.lib_base.baseMVP.BasePresenter;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.lornelio.lumbering.http.RequestMuyeCallBack;
import com.lornelio.lumbering.module.goodsdetail.bean.SalesPerson;
import com.lornelio.lumbering.module.goodsinstock.bean.ShopBean;
import com.lornelio.lumbering.utils.LogUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class HotGoodsDetailPresenter extends BasePresenter<HotGoodsDetailContract.IHotGoodsDetailView> implements HotGoodsDetailContract.IHotGoodsDetailPresenter {
    /**
     * Shared by every request this presenter makes.
     */
    HotGoodsDetailModel model = new HotGoodsDetailModel();

    @Override
    public void getKf(String tenantId) {
        // Requests page 1 with a page size of 10 for the given tenant.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("currentPage", "1");
        hashMap.put("pageSize", "10");
        hashMap.put("tenantId", tenantId);
        model.getKfData(hashMap, new RequestMuyeCallBack<SalesPerson>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onError(Throwable throwable) {
                // A transport error is only logged and onFail below does nothing, so the view is
                // never told that the contact lookup failed.
                Log.d("HOTGOODSPR", String.valueOf(throwable.getMessage()));
            }

            @Override
            public void onFail(String msg) {
            }

            @Override
            public void onNext(SalesPerson data) {
                getView().setKfData(data);
            }

            @Override
            public void onCompleted() {
            }
        });

    }

    @Override
    public void submitPrice(int type, String cloudHose, String stateId, String price, String num, String buyerPhone, String tenantId) {
        // The offer amount is sent as totalOffer and tenantId as sellerId.
        final HashMap<String, String> map = new HashMap<>();
        map.put("buyerPhone", buyerPhone);
        map.put("stateId", stateId);
        map.put("totalOffer", price); // 出价
        map.put("num", num);
        map.put("sellerId", tenantId);

        // The type picks the unit code: 1 and 2 send unit 1 or 2 together with cloudHose, 3 sends
        // unit -1 and leaves cloudHose out even if it has a value, and any other type sends
        // neither key.
        if (type == 1) {
            map.put("cloudHose", cloudHose);
            map.put("unit", String.valueOf(1));
        } else if (type == 2) {
            map.put("cloudHose", cloudHose);
            map.put("unit", String.valueOf(2));
        } else if (type == 3) {
            map.put("unit", String.valueOf(-1));
        }
        // secondBid is sent as 1 whatever the type.
        map.put("secondBid", String.valueOf(1));

        model.addOrder(map, new RequestMuyeCallBack<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onFail(String msg) {
                // The server's failure message goes to priceFail unchanged; transport errors take
                // the same path below.
                getView().priceFail(msg);
            }

            @Override
            public void onCompleted() {

            }

            // Transport errors are reported through priceFail with the exception's message.
            @Override
            public void onError(Throwable throwable) {
                getView().priceFail(throwable.getMessage());
            }

            @Override
            public void onNext(String data) {
                // On success the presenter shows its own toast before priceSuccess runs, and the
                // response body is not read.
                toast("出价成功");
                getView().priceSuccess();
            }
        });
    }

    @Override
    public void disableCollect(String tenantId, String type) {
        HashMap<String, String> hashMap = new HashMap<>();
        // The tenantId argument is sent under the stateId key, the same keys collect uses; the
        // model also copies both values into the URL query.
        hashMap.put("stateId", tenantId);
        hashMap.put("type", type);
        model.disableCollect(hashMap, new RequestMuyeCallBack<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onFail(String msg) {
                toast(msg);
            }

            @Override
            public void onCompleted() {

            }

            // Transport errors are swallowed, so the view gets neither a toast nor a callback.
            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(String data) {
                toast("已取消收藏");
                // The view is told only after the server accepts the change.
                getView().disableCollectSuccess();
            }
        });
    }

    @Override
    public void collect(String tenantId, String type) {
        HashMap<String, String> hashMap = new HashMap<>();
        // Same keys as disableCollect: stateId carries tenantId and type is passed through.
        hashMap.put("stateId", tenantId);
        hashMap.put("type", type);
        model.collect(hashMap, new RequestMuyeCallBack<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onFail(String msg) {
                toast(msg);
            }

            @Override
            public void onCompleted() {

            }

            // As in disableCollect, transport errors give no feedback at all.
            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(String data) {
                toast("已收藏");
                getView().collectSuccess();
            }
        });
    }

    @Override
    public void getUserSig(String userId) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userId", userId);
        // None of the four non-data callbacks does anything, so a failed sig request is invisible
        // to the view.
        model.getUserSig(hashMap, new RequestMuyeCallBack<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onFail(String msg) {

            }

            @Override
            public void onNext(String data) {
                try {
                    // The body must be JSON with a sig field; invalid JSON or a missing sig throws
                    // JSONException, which is caught below, so nothing is saved and
                    // getUserSigSuccess is not called.
                    JSONObject jsonobject = new JSONObject(data);
                    String sig = jsonobject.getString("sig");
                    // The sig is stored under rtcSig before the view is notified, so the view can
                    // read it from preferences inside getUserSigSuccess.
                    SharedPreferencesUtils.saveString("rtcSig", sig);
                    LogUtils.LOGE("e", "getUserSig");
                    getView().getUserSigSuccess();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getShopData(String tenantId) {
        HashMap<String, String> map = new HashMap<>();
        // The tenant id is sent under the id key, with page 1 and page size 1, asking for a single
        // shop record.
        map.put("id", tenantId);
        map.put("currentPage", "1");
        map.put("pageSize", "1");
        model.ShopData(map, new RequestMuyeCallBack<ShopBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onCompleted() {
                LogUtils.LOGE("E","onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.LOGE("E","onError");
            }

            @Override
            public void onNext(ShopBean data) {
                // Only onNext reaches the view; completion, errors and failures are just logged.
                getView().setShopData(data);
            }

            @Override
            public void onFail(String msg) {
                LogUtils.LOGE("E","detail"+msg);
            }
        });

    }
}
