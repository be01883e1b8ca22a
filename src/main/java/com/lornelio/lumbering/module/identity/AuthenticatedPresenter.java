/*
 * Runs the three certification requests for the activity through QyModel and relays results
 * through the view interface. Each call registers its subscription with addDisposable. A
 * submission counts as accepted only when the server string is 0 or 1; profile errors are dropped
 * silently, while submit and upload errors become toasts.
 */
package com.lornelio.lumbering.module.identity;

import android.text.TextUtils;
import android.util.Log;

import com.meldevel.lib_base.baseMVP.BasePresenter;
import com.lornelio.lumbering.http.RequestMuyeCallBack;
import com.lornelio.lumbering.module.my.bean.UserBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Set;

public class AuthenticatedPresenter extends BasePresenter<AuthenticatedContract.IView> implements AuthenticatedContract.IPresenter {
    QyModel model = new QyModel();
    @Override
    public void getQyIdentity(HashMap<String, String> params) {
        // Only the request keys are logged, before the request is sent.
        Set<String> keys = params.keySet();
        StringBuilder str = new StringBuilder();
        for (String key : keys) {
            str.append(key + ",");
        }
        Log.d("params", str.toString());
        model.getQyIdentity(params, new RequestMuyeCallBack<String>() {

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(String s) {
                // Any other string, e.g. 2, is ignored without a message, so the screen stays
                // open.
                if (s.equals("0") || s.equals("1")) {
                    getView().identitySuccess();
                }
            }

            @Override
            public void onCompleted() {

            }

            // Transport errors and onFail both show a toast.
            @Override
            public void onError(Throwable e) {
                toast(e.getMessage() != null ? e.getMessage() : e.toString());
            }

            @Override
            public void onFail(String msg) {
                toast(msg);
            }
        });
    }
    @Override
    public void updateUserInfo(String userId) {
        // Without a userId no request is made and the form keeps its current values.
        if (TextUtils.isEmpty(userId))
            return;
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        model.updateUserInfo(params, new RequestMuyeCallBack<UserBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(UserBean userBean) {
                // setUserInfo itself returns early for a null bean or an empty list.
                getView().setUserInfo(userBean);
            }

            @Override
            public void onCompleted() {

            }

            // Profile failures are swallowed, leaving the form without profile data and without a
            // message.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    @Override
    public void uploadQyPic(String path) {
        // path is the local file path from compressPic, which calls this from its worker thread.
        model.uploadImg(path, new RequestMuyeCallBack<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(String s) {
                // The returned server path replaces any earlier value. A failed upload leaves the
                // previous path in place and says so.
                getView().setPicServerPath(s);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                toast(e.getMessage() != null ? e.getMessage() : e.toString());
            }

            @Override
            public void onFail(String msg) {
                toast(msg);
            }
        });
    }
}
