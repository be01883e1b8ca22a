/*
 * Turns the review screen's actions into request maps for SubmitEvaluateModel and routes the
 * replies back to the view. getData fetches the goods shown on load, and evaluate sends the
 * finished review. Each subscription is passed to addDisposable.
 */
package com.lornelio.lumbering.module.evaluate;

import com.meldevel.lib_base.baseMVP.BasePresenter;
import com.lornelio.lumbering.http.RequestMuyeCallBack;
import com.lornelio.lumbering.module.evaluate.bean.SubmitEvaluateBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class SubmitEvaluatePresenter extends BasePresenter<SubmitEvaluateContract.IView> implements SubmitEvaluateContract.IPresenter {

    SubmitEvaluateModel model = new SubmitEvaluateModel();

    @Override
    public void getData(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        // Asks for one page holding one entry; setData uses only the first entry anyway.
        map.put("pageSize", "1");
        map.put("currentPage", "1");
        model.getData(map, new RequestMuyeCallBack<SubmitEvaluateBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(SubmitEvaluateBean item) {
                getView().setData(item);
            }

            // Load failures and errors are ignored, leaving the screen unfilled and showing no
            // message.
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
    public void evaluate(String id, String score, String content) {
        HashMap<String, String> map = new HashMap<>();
        // The order id goes under "stateId", and "type" is always "2" from this screen.
        map.put("stateId", id);
        map.put("score", score);
        map.put("content", content);
        map.put("type", "2");
        model.evaluate(map, new RequestMuyeCallBack<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(String item) {
                // Success closes the screen; a failure leaves it open and shows why.
                getView().evaluateSuccess();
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
                // getMessage can be null, so toString is used instead, which at least gives the
                // exception's class name.
                toast(e.getMessage() != null ? e.getMessage() : e.toString());
            }
        });
    }
}
