/*
 * Turns view requests into model calls and hands successful results back to the view. Each request
 * registers its Disposable with the base presenter through addDisposable; only onNext acts, while
 * the completion, error and failure callbacks do nothing.
 */
package com.lornelio.lumbering.module.livestream.goodsselect;

import com.meldevel.lib_base.baseMVP.BasePresenter;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.lornelio.lumbering.http.RequestMuyeCallBack;
import com.lornelio.lumbering.module.hotgoods.bean.HotGoodsBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class LiveGoodsSelectPresenter extends BasePresenter<LiveGoodsSelectContract.IView> implements LiveGoodsSelectContract.IPresenter {
    LiveGoodsSelectModel model = new LiveGoodsSelectModel();

    @Override
    public void getData(int current, int page) {
        HashMap<String, String> map = new HashMap<>();
        // Paging values are sent as strings with the stored tenant ID and onSale fixed to "1";
        // getData(1, 10) sends currentPage "1" and pageSize "10".
        map.put("currentPage", current + "");
        map.put("pageSize", page + "");
        map.put("tenantId", SharedPreferencesUtils.getStringData("tenantId"));
        map.put("onSale", "1");
        model.getData(map, new RequestMuyeCallBack<HotGoodsBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(HotGoodsBean heatMapBean) {
                // The bean is passed on unchecked; setData handles a null or empty result.
                getView().setData(heatMapBean);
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

    @Override
    public void startLive(String[] strings, String rtcId) {
        HashMap<String, Object> map = new HashMap<>();
        // goodsId carries the whole ID array as one value, which is why this map holds Object
        // values.
        map.put("goodsId", strings);
        map.put("rtcId", rtcId);
        model.startLive(map, new RequestMuyeCallBack<String>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(String heatMapBean) {
                // Any successful response calls startLiveSuccess; the returned string is not
                // inspected.
                getView().startLiveSuccess();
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
