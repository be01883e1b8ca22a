/*
 * Connects the identity screens to QyModel. Each public method builds or passes on request
 * parameters, then calls one QyModel request with a RequestMuyeCallBack and sends the result back
 * through getView(). Every callback's onSubscribe hands its Disposable to addDisposable, so
 * BasePresenter holds each request that is in flight. Uploads end in setPicServerPath, the
 * submission calls end in identitySuccess, licence recognition ends in setCompanyPath and the user
 * refresh ends in setUserInfo. Failure handling differs from method to method: some call setFail
 * or qyFail, some only toast, and some onError bodies are empty.
 */
package com.lornelio.lumbering.module.identity;

import android.text.TextUtils;
import android.util.Log;

import com.meldevel.lib_base.baseMVP.BasePresenter;
import com.lornelio.lumbering.http.RequestMuyeCallBack;
import com.lornelio.lumbering.module.my.bean.UserBean;
import com.lornelio.lumbering.utils.LogUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class QyPresenter extends BasePresenter<QyContract.IView> implements QyContract.IPresenter {

    /**
     * A single QyModel is created with the presenter and shared by every request below.
     */
    QyModel model = new QyModel();

    @Override
    public void uploadQyPic(String path) {
        // onNext passes the server path to the view; a failed or errored upload is reported
        // through setFail.
        model.uploadImg(path, new RequestMuyeCallBack<String>() {

            @Override
            public void onSubscribe(Disposable d) {
                // Registers the subscription with BasePresenter so the presenter keeps track of
                // this request.
                addDisposable(d);
            }

            @Override
            public void onNext(String bean) {
                getView().setPicServerPath(bean);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                getView().setFail(e.getMessage());
            }

            @Override
            public void onFail(String msg) {
                getView().setFail(msg);
            }
        });

    }

    @Override
    public void uploadQyPicMore(List<String> path){
        // Reports through the same setPicServerPath and setFail callbacks as uploadQyPic. The view
        // cannot tell from the callback which of the two methods produced a path.
        model.uploadForMore(path, new RequestMuyeCallBack<String>() {

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(String bean) {
                getView().setPicServerPath(bean);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                getView().setFail(e.getMessage());
            }

            @Override
            public void onFail(String msg) {
                getView().setFail(msg);
            }
        });
    }

    @Override
    public void getQyIdentity(HashMap<String, String> params) {
        // Logs every key with a trailing comma, in HashMap order, so the log order is not the
        // insertion order.
        Set<String> keys = params.keySet();
        StringBuilder builder = new StringBuilder();
        for (String key : keys) {
            builder.append(key + ",");
        }
        Log.d("params", builder.toString());
        // Only the parameter keys were logged above, never their values.
        model.getQyIdentity(params, new RequestMuyeCallBack<String>() {


            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(String code) {
                // Only the codes "0" and "1" count as success. Any other code, for example "2",
                // reaches no view callback at all.
                if (code.equals("0") || code.equals("1")) {
                    getView().identitySuccess();
                }

            }

            @Override
            public void onFail(String msg) {
                // A failure both shows a toast and calls qyFail, so the view can react beyond the
                // message.
                toast(msg);
                getView().qyFail(msg);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The toast falls back to toString() when the exception has no message. qyFail
                // still receives getMessage(), which can be null.
                toast(e.getMessage() != null ? e.getMessage() : e.toString());
                getView().qyFail(e.getMessage());
            }
        });
    }



    /**
     * 修改认证
     */
    @Override
    public void updateAuthInfo(HashMap<String, String> params) {
        // Logs the parameter key names the same way as getQyIdentity does.
        Set<String> keys = params.keySet();
        StringBuilder builder = new StringBuilder();
        for (String key : keys) {
            builder.append(key + ",");
        }
        Log.d("params", builder.toString());
        model.updateAuthInfo(params, new RequestMuyeCallBack<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(String msg) {
                // The returned string is ignored, so any emission counts as success. On this path
                // a failure only toasts and onError is empty, so the view gets no failure
                // callback.
                getView().identitySuccess();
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

    /**
     * 合同上传
     */
    @Override
    public void contractUpload(HashMap<String, String> params) {
        Set<String> keys = params.keySet();
        StringBuilder builder = new StringBuilder();
        for (String key : keys) {
            builder.append(key + ",");
        }
        Log.d("params", builder.toString());
        model.contractUpload(params, new RequestMuyeCallBack<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(String msg) {
                // Follows the same pattern as updateAuthInfo: any result triggers identitySuccess
                // and a failure only toasts.
                getView().identitySuccess();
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
    public void updateByCondition(HashMap<String, String> params) {
        Set<String> keys = params.keySet();
        StringBuilder builder = new StringBuilder();
        for (String key : keys) {
            builder.append(key + ",");
        }
        Log.d("params", builder.toString());
        model.updateByCondition(params, new RequestMuyeCallBack<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(String msg) {
                // Any result triggers identitySuccess. The view sees only a toast on onFail and
                // nothing on onError.
                getView().identitySuccess();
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

    /**
     * 申诉
     */
    @Override
    public void orderAppeals(HashMap<String, String> params) {
        Set<String> keys = params.keySet();
        StringBuilder builder = new StringBuilder();
        for (String key : keys) {
            builder.append(key + ",");
        }
        Log.d("params", builder.toString());
        model.orderAppeals(params, new RequestMuyeCallBack<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(String msg) {
                // Any result triggers identitySuccess. The appeal's reply text is not passed on to
                // the view.
                getView().identitySuccess();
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


    /**
     * 识别营业执照
     */
    @Override
    public void getBusinessLicense(String businessLicenseImgpath) {
        // The single image path is sent under the key "path".
        HashMap<String, String> map = new HashMap<>();
        map.put("path", businessLicenseImgpath);
        model.businessLicensn(map, new RequestMuyeCallBack<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(String bean) {
                // The recognised result string goes to setCompanyPath unparsed.
                getView().setCompanyPath(bean);
            }

            @Override
            public void onFail(String msg) {
                // A failure is logged and then reported through setFail, the same callback the
                // image uploads use.
                LogUtils.LOGE("e", "detail=" + msg);
                getView().setFail(msg);
            }


            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * 更新用户信息
     */
    @Override
    public void updateUserInfo(String userId) {
        // A null or empty userId returns before any request is made, so the view never receives
        // setUserInfo.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        model.updateUserInfo(params, new RequestMuyeCallBack<UserBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(UserBean bean) {
                // The UserBean is passed through unchanged. The view's setUserInfo is what guards
                // against null or empty data.
                getView().setUserInfo(bean);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onFail(String msg) {
            }
        });
    }
}
