/*
 * Drives ShopModel for the shop screen and reports back to ShopContract.IShopView. Collect and
 * uncollect both send a map of stateId and type. On success they show a toast and notify the view;
 * on failure they toast the server's message. The live-room query passes whatever arrives, null
 * included, to setLiveData. The signature request saves the returned sig and userId in
 * SharedPreferences before telling the view.
 */
package com.lornelio.lumbering.module.goodsinstock;

import android.text.TextUtils;

import com.meldevel.lib_base.baseMVP.BasePresenter;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.lornelio.lumbering.http.RequestMuyeCallBack;
import com.lornelio.lumbering.module.goodsinstock.bean.ShopRtcBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopPresenter extends BasePresenter<ShopContract.IShopView> implements ShopContract.IShopPresenter {
    /**
     * The model holds no state, so all four requests share this one instance.
     */
    ShopModel model = new ShopModel();

    @Override
    public void disableCollect(String stateId, String type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("stateId",stateId);
        params.put("type",type);
        model.disableCollect(params, new RequestMuyeCallBack<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(String t) {
                toast("已取消收藏");
                getView().disableCollectSuccess();
            }

            // A thrown error takes no action here; only onFail shows something, as a toast.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onFail(String msg) {
                toast(msg);
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    @Override
    public void collect(String stateId, String type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("stateId",stateId);
        params.put("type",type);
        model.collect(params, new RequestMuyeCallBack<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(String t) {
                toast("已收藏");
                getView().collectSuccess();
            }

            // As with uncollect, only onFail gives visible feedback.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onFail(String msg) {
                toast(msg);
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    @Override
    public void getLiveData(String saleId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("saleId",saleId);
        model.getLiveRoom(params, new RequestMuyeCallBack<ShopRtcBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ShopRtcBean t) {
                // The reply is forwarded without checks; setLiveData returns early on null or on a
                // finished stream.
                getView().setLiveData(t);
            }

            @Override
            public void onError(Throwable e) {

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
    public void getUserSig(String userId) {
        HashMap<String, String> params = new HashMap<>();
        // A stored userId takes priority over the argument. The shop activity passes "", so with
        // nothing stored an empty userId is sent.
        if(!TextUtils.isEmpty(SharedPreferencesUtils.getStringData("userId"))){
            params.put("userId",SharedPreferencesUtils.getStringData("userId"));
        }else {
            params.put("userId",userId);
        }
        model.getRtcSig(params, new RequestMuyeCallBack<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(String t) {
                // The body is parsed as JSON; for example, {"sig":"abc","userId":"u1"} stores both
                // values and then calls getUserSigSuccess. A missing key throws JSONException
                // after any earlier save, and the view is then not called.
                try {
                    SharedPreferencesUtils.saveString("rtcSig",new JSONObject(t).getString("sig"));
                    SharedPreferencesUtils.saveString("userId",new JSONObject(t).getString("userId"));
                    getView().getUserSigSuccess();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Neither failure path calls the view, so the watcher does not open when the signature
            // request fails.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onFail(String msg) {

            }

            @Override
            public void onCompleted() {

            }
        });
    }
}
