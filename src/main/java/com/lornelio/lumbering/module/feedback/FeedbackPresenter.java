/*
 * Builds request maps for FeedbackModel from the feedback screen's calls and passes the replies
 * back to the view. getCategoryType loads the type dictionary, and submitFeedBack sends the form.
 * Failures reported through onFail are shown as toasts, while onError does nothing.
 */
package com.lornelio.lumbering.module.feedback;

import android.text.TextUtils;

import com.meldevel.lib_base.baseMVP.BasePresenter;
import com.lornelio.lumbering.http.RequestMuyeCallBack;
import com.lornelio.lumbering.module.realtimeinfo.bean.FeedbackBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public class FeedbackPresenter extends BasePresenter<FeedbackContract.IView> implements FeedbackContract.IPresenter {

    FeedbackModel model = new FeedbackModel();

    @Override
    public void submitFeedBack(String content, String contactInformation,String dicItemCode) {
        HashMap<String, String> map = new HashMap<>();
        map.put("content", content);
        // An empty contact is left out of the request instead of being sent as an empty string;
        // the activity already rejects an empty contact.
        if (!TextUtils.isEmpty(contactInformation)) map.put("contactInformation", contactInformation);
        // Put even when null, since HashMap accepts null values.
        map.put("dictDetails", dicItemCode);
        model.submitFeedback(map, new RequestMuyeCallBack<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(String s) {
                getView().feedBackSuccess();
            }

            @Override
            public void onFail(String msg) {
                toast(msg);
            }

            @Override
            public void onCompleted() {

            }

            // Errors reported here are ignored, so the screen stays open with no message.
            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void getCategoryType() {
        HashMap<String, String> map = new HashMap<>();
        // The "feedback" dictionary type selects the entries offered in the picker.
        map.put("dicTypeCode", "feedback");
        model.getRealTimeInfoCategory(map, new RequestMuyeCallBack<List<FeedbackBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(List<FeedbackBean> list) {
                // The view ignores a null or empty list.
                getView().setCategoryData(list);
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
}
