/*
 * Builds the query maps for the detail screen's two requests, runs them through
 * EvaluateDetailModel, and passes each parsed bean straight to the view. Both requests are
 * independent and may finish in either order. Each subscription is registered with the base
 * presenter through addDisposable. Fail, error and completion callbacks do nothing, so a failed
 * request leaves its views as the layout set them.
 */
package com.lornelio.lumbering.module.comment;

import com.meldevel.lib_base.baseMVP.BasePresenter;
import com.lornelio.lumbering.http.RequestMuyeCallBack;
import com.lornelio.lumbering.module.comment.bean.CommentBean;
import com.lornelio.lumbering.module.order.bean.OrderBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class EvaluateDetailPresenter extends BasePresenter<EvaluateDetailContract.IView> implements EvaluateDetailContract.IPresenter {
    EvaluateDetailModel model = new EvaluateDetailModel();

    @Override
    public void getCommentDetail(String id) {
        HashMap<String,String> params = new HashMap<>();
        // The query asks for page 1 with at most two entries, because the view reads entry 0 as
        // the comment and entry 1 as the reply. Type "2" matches the list screen's query, and
        // stateId is the id taken from the list row.
        params.put("pageSize","2");
        params.put("currentPage","1");
        params.put("type","2");
        params.put("stateId",id);
        model.getCommentDetail(params, new RequestMuyeCallBack<CommentBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(CommentBean data) {
                // The data is passed on as it comes, even when null, and setCommentDetail checks
                // for null itself.
                getView().setCommentDetail(data);
            }

            @Override
            public void onFail(String error) {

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
    public void getOrderDetail(String id) {
        HashMap<String,String> params = new HashMap<>();
        params.put("pageSize","2");
        params.put("currentPage","1");
        // The same id that was sent as stateId for the comment is sent here under "id", and the
        // view uses only the first order entry returned.
        params.put("id",id);
        model.getOrderDetail(params, new RequestMuyeCallBack<OrderBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(OrderBean data) {
                getView().setOrderDetail(data);
            }

            @Override
            public void onFail(String error) {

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
