/*
 * Turns paging, category, search text and type into request parameters, sends them through
 * RealTimeInfoChildModel and passes the resulting page to the view. A server failure and a
 * transport error both reach the view as null, so the view has one case to handle when there is no
 * data.
 */
package com.lornelio.lumbering.module.realtimeinfo;

import android.text.TextUtils;

import com.meldevel.lib_base.baseMVP.BasePresenter;
import com.lornelio.lumbering.http.RequestMuyeCallBack;
import com.lornelio.lumbering.module.realtimeinfo.bean.RealTimeBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

/**
 * Loads pages of articles or services; a failed request gives the view null, its empty state.
 */
public class RealTimeInfoChildPresenter extends BasePresenter<RealTimeInfoChildContract.IRealTimeInfoChildView>
        implements RealTimeInfoChildContract.IRealTimeInfoChildPresenter {

    RealTimeInfoChildModel model = new RealTimeInfoChildModel();

    @Override
    public void getRealTimeInfoData(int start, int rows, String classifyId, String remarks, String infoType) {
        HashMap<String, String> params = new HashMap<>();
        // Page number and size are sent as strings: start 2 and rows 10 become currentPage "2" and
        // pageSize "10". The type parameter is always put, with no emptiness check.
        params.put("currentPage", String.valueOf(start));
        params.put("pageSize", String.valueOf(rows));
        params.put("type", infoType);
        // Empty filters are left out.
        if (!TextUtils.isEmpty(classifyId)) {
            params.put("classifyId", classifyId);
        }
        if (!TextUtils.isEmpty(remarks)) {
            params.put("remarks", remarks);
        }
        model.getRealTimeInfoData(params, new RequestMuyeCallBack<RealTimeBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The subscription goes to the base presenter's addDisposable, together with the
                // presenter's other requests.
                addDisposable(d);
            }

            @Override
            public void onNext(RealTimeBean bean) {
                getView().setRealTimeInfoData(bean);
            }

            @Override
            public void onFail(String msg) {
                // A failure reported by the server and a transport error end the same way: the
                // view receives null.
                getView().setRealTimeInfoData(null);
            }

            @Override
            public void onError(Throwable e) {
                getView().setRealTimeInfoData(null);
            }

            // Nothing to do on completion, because onNext has already delivered the page.
            @Override
            public void onCompleted() {
            }
        });
    }
}
