/*
 * Turns settings actions into model requests and reports successes to the attached view. Every
 * request's Disposable goes to addDisposable. An avatar change is two chained requests: upload the
 * file, then store the returned URL as "headUrl" in the user info. The view hears of it only after
 * the second request succeeds, and it gets the URL from the first. Failures show a toast for the
 * avatar and migration requests. Nickname, deletion and logout failures are silent, and the view
 * is not told.
 */
package com.lornelio.lumbering.module.setting;

import com.meldevel.lib_base.baseMVP.BasePresenter;
import com.lornelio.lumbering.http.RequestMuyeCallBack;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class SettingPresenter extends BasePresenter<SettingContract.IView> implements SettingContract.IPresenter {

    /**
     * One model instance serves all requests from this presenter.
     */
    SettingModel model = new SettingModel();

    @Override
    public void uploadUserAvator(String picUrl) {
        model.uploadImg(picUrl, new RequestMuyeCallBack<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(String body) {
                // body is the URL string returned by the upload, sent back as the new "headUrl".
                HashMap<String, String> map = new HashMap<>();
                map.put("headUrl", body);
                model.updateUserInfo(map, new RequestMuyeCallBack<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(String result) {
                        // The outer body, the uploaded URL, is passed on. The result of the info
                        // update is not used.
                        getView().uploadAvatorSuccess(body);
                    }

                    @Override
                    public void onFail(String msg) {
                        // If the second step fails, the image is already uploaded, but the profile
                        // still points at the old URL.
                        toast(msg);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
            }

            @Override
            public void onFail(String msg) {
                toast(msg);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });

    }

    @Override
    public void uploadUserName(String userName) {
        HashMap<String, String> map = new HashMap<>();
        // The server field is "userName", while the result extra from ModifyUserNameActivity is
        // "username".
        map.put("userName", userName);
        model.updateUserInfo(map, new RequestMuyeCallBack<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(String body) {
                getView().uploadUserNameSuccess();
            }

            @Override
            public void onFail(String msg) {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });

    }

    @Override
    public void migration(HashMap<String, String> map) {
        model.migration(map, new RequestMuyeCallBack<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(String body) {
                // A successful migration reports deleteSuccess, the same callback account deletion
                // uses.
                getView().deleteSuccess();
            }

            @Override
            public void onFail(String msg) {
                toast(msg);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void deleteUserInfo(String userId, String tenantId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        // The key is sent as "getTenantId", and cancelType is fixed at "1".
        map.put("getTenantId", tenantId);
        map.put("cancelType", "1");
        model.deleteUserInfo(map, new RequestMuyeCallBack<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(String body) {
                getView().deleteSuccess();
            }

            @Override
            public void onFail(String msg) {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void loginOut(String registrationId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("registrationId", registrationId);
        model.loginOut(map, new RequestMuyeCallBack<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(String body) {
                // Only on this server reply does SettingActivity clear the session and leave for
                // the login screen.
                getView().loginOutSuccess();
            }

            @Override
            public void onFail(String msg) {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });

    }
}
