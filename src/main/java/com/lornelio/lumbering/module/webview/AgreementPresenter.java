/*
 * Sends four server requests for this screen and routes their results to the view. Each method
 * fills a String-to-String HashMap and hands it, with an anonymous RequestMuyeCallBack, to the
 * shared AgreemntModel. Each callback forwards the String it gets in onNext to one matching
 * IAgreementView method. Every callback passes its Disposable to addDisposable from BasePresenter.
 * Failures are handled differently per request: getQihuoData ignores them, collect reports error
 * messages through getCollect, and getField and getRealTimeInfoData log errors and toast failure
 * info.
 */
package com.lornelio.lumbering.module.webview;

import com.meldevel.lib_base.baseMVP.BasePresenter;
import com.lornelio.lumbering.http.RequestMuyeCallBack;
import com.lornelio.lumbering.utils.LogUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class AgreementPresenter extends BasePresenter<AgreemnetContract.IAgreementView> implements AgreemnetContract.IAgreementPrestener {
/**
 * One model instance serves all four requests of this presenter.
 */
AgreemntModel model = new AgreemntModel();
    @Override
    public void getQihuoData(int type) {
        // Always asks for the first page of 20 entries, and the type is turned into text by
        // concatenation, so 3 becomes "3".
        HashMap<String, String> map = new HashMap<>();
        map.put("currentPage", "1");
        map.put("pageSize", "20");
        map.put("type", type + "");

        model.getAgreement(map, new RequestMuyeCallBack<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Passes the subscription to the base presenter's addDisposable, as every callback
                // below does.
                addDisposable(d);
            }


            // onError, onCompleted and onFail are empty here, so only a successful onNext reaches
            // the view for this request.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String o) {
                getView().getAgreement(o);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onFail(String info) {

            }
        });
    }

    @Override
    public void collect(String userId, String agreementId) {
        HashMap<String, String> map = new HashMap<>();
        // The user id travels under the key stateId and the agreement id under buttonType, with
        // type fixed at "4".
        map.put("stateId", userId);
        map.put("type", "4");
        map.put("buttonType", agreementId);
        model.collect(map, new RequestMuyeCallBack<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onError(Throwable e) {
                // Errors reach the view through the same getCollect call as successes and carry
                // only the exception message, which may be null.
                getView().getCollect(e.getMessage());
            }

            @Override
            public void onNext(String o) {
                getView().getCollect(o);
            }

            @Override
            public void onFail(String info) {
                toast(info);
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    @Override
    public void getField() {
        HashMap<String, String> map = new HashMap<>();
        // This request takes no caller input: the id key always carries the fixed text
        // informationsById.
        map.put("id", "informationsById");
        model.getField(map, new RequestMuyeCallBack<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.LOGE("e", e.getMessage());
            }

            @Override
            public void onNext(String o) {
                getView().getFieldData(o);
            }

            @Override
            public void onFail(String info) {
                toast(info);
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    @Override
    public void getRealTimeInfoData(String id, String type) {
        HashMap<String, String> map = new HashMap<>();
        // Both arguments pass through unchanged; ComActivity calls this with type "2".
        map.put("id",id);
        map.put("type",type);
        model.getRealTimeInfoData(map, new RequestMuyeCallBack<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.LOGE("e", e.getMessage());
            }

            @Override
            public void onNext(String o) {
                getView().setRealTimeInfoData(o);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onFail(String info) {
                toast(info);
            }


        });
    }
}
