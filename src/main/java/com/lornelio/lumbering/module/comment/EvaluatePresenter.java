/*
 * Turns a page request from the list screen into query parameters, calls the model, and hands each
 * parsed CommentBean to the view. Failure messages are shown as a toast, while completion and
 * errors do nothing.
 */
package com.lornelio.lumbering.module.comment;

import com.meldevel.lib_base.baseMVP.BasePresenter;
import com.lornelio.lumbering.http.RequestMuyeCallBack;
import com.lornelio.lumbering.module.comment.bean.CommentBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class EvaluatePresenter extends BasePresenter<EvaluateContract.IView> implements EvaluateContract.IPresenter {
    EvaluateModel model = new EvaluateModel();

    @Override
    public void getCommentList(int start, int rows) {
        HashMap<String,String> params = new HashMap<>();
        // start is sent as currentPage, so pages count from 1, matching the activity's start==1
        // first-page check. rows becomes pageSize, and type is fixed at "2", the same as the
        // detail query.
        params.put("currentPage",start+"");
        params.put("pageSize",rows+"");
        params.put("type","2");
        model.getCommentList(params, new RequestMuyeCallBack<CommentBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(CommentBean data) {
                getView().setCommentList(data);
            }

            @Override
            public void onFail(String error) {
                toast(error);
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
