/*
 * Loads splash data for LoadingActivity through LoadingModel and forwards the result to the
 * attached view: data goes to setLoadingInfo and a failure message to setonFail.
 */
package com.lornelio.lumbering.UI;

import com.meldevel.lib_base.baseMVP.BasePresenter;
import com.lornelio.lumbering.UI.bean.LoadingsBean;
import com.lornelio.lumbering.http.RequestMuyeCallBack;
import com.lornelio.lumbering.utils.LogUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class LoadingPresenter extends BasePresenter<LoadingContract.ILoadingView> implements LoadingContract.ILoadingPresenter {

    LoadingModel model = new LoadingModel();

    @Override
    public void loadings() {
        HashMap<String, String> hashMap = new HashMap();
        // Asks for the first page of ten items, though the view only shows the first one.
        hashMap.put("currentPage", String.valueOf(1));
        hashMap.put("pageSize", String.valueOf(10));
        model.loadings(hashMap, new RequestMuyeCallBack<LoadingsBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registers the subscription with addDisposable from BasePresenter.
                addDisposable(d);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // onError only logs; unlike onFail it does not call the view, so the splash screen
                // gets no navigation call from this path.
                LogUtils.LOGE("e", "onError=" + e.getMessage());
            }

            @Override
            public void onNext(LoadingsBean loadingsBean) {
                getView().setLoadingInfo(loadingsBean);
            }

            @Override
            public void onFail(String msg) {
                LogUtils.LOGE("e", "loadings onFail=" + msg);
                getView().setonFail(msg);
            }
        });
    }

}
