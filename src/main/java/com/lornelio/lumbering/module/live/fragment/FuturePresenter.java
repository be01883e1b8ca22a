/*
 * Turns page and user requests from the view into parameter maps, runs them through FutureModel,
 * and forwards results to the attached view. Each subscription is registered with addDisposable so
 * the base presenter can track it. Room pages go to setFutureData. The signature response is
 * parsed, its sig and userId are saved to shared preferences, and only then is getUserSigSuccess
 * called, so the view can read both.
 */
package com.lornelio.lumbering.module.live.fragment;

import android.text.TextUtils;

import com.meldevel.lib_base.baseMVP.BasePresenter;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.lornelio.lumbering.http.RequestMuyeCallBack;
import com.lornelio.lumbering.module.live.bean.RoomBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FuturePresenter extends BasePresenter<FutureContract.IFutureView> implements FutureContract.IFuturePresenter {
    /**
     * One model instance is shared by all three requests of this presenter.
     */
    FutureModel model = new FutureModel();

    @Override
    public void getFutureData(int page, int pageSize,String categoryType) {
        HashMap<String, String> params = new HashMap<>();
        // Numbers go over as strings because the map is String to String, e.g. page 1 becomes "1".
        params.put("currentPage", page + "");
        params.put("pageSize",pageSize+"" );
        params.put("categoryType",categoryType );
        model.getLiveRoom(params, new RequestMuyeCallBack<RoomBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(RoomBean response) {
                getView().setFutureData(response);
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    @Override
    public void getFutureData(int page, int pageSize, String categoryType, String tenantId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("currentPage", page + "");
        params.put("pageSize",pageSize+"" );
        params.put("categoryType",categoryType );
        // Same request as the three-argument overload plus tenantId; a null tenantId goes into the
        // map as is.
        params.put("tenantId",tenantId );

        model.getLiveRoom(params, new RequestMuyeCallBack<RoomBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(RoomBean response) {
                getView().setFutureData(response);
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onFail(String msg) {

            }
        });
    }



    @Override
    public void getUserSig(String userId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId",userId);
        // A userId already saved in preferences wins over the argument, so the put above is
        // overwritten; the argument, even an empty string, is used only when nothing is stored.
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getStringData("userId"))){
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
            public void onNext(String response) {
                try {
                    // The body is parsed as JSON separately for each key; if either key is
                    // missing, the JSONException skips getUserSigSuccess, though sig may already
                    // be saved.
                    SharedPreferencesUtils.saveString("rtcSig", new JSONObject(response).getString("sig"));
                    SharedPreferencesUtils.saveString("userId", new JSONObject(response).getString("userId"));
                    getView().getUserSigSuccess();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                }


            // No view callback runs on error or failure; the view keeps whatever it last showed.
            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onFail(String msg) {

            }
        });
    }
}
