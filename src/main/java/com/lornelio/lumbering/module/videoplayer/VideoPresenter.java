/*
 * Implements the video-screen requests on top of LiveStreamModel. Each method builds a string
 * parameter map, passes it to a model call and hands the returned Disposable to addDisposable from
 * the base presenter. Each onNext forwards its result to the matching IView method through
 * getView(). collect and disableCollect show a fixed success toast before notifying the view, and
 * most methods toast the server's failure message. onError only logs or does nothing, and no
 * method uses onCompleted.
 */
package com.lornelio.lumbering.module.videoplayer;

import android.text.TextUtils;

import com.meldevel.lib_base.baseMVP.BasePresenter;
import com.lornelio.lumbering.http.RequestMuyeCallBack;
import com.lornelio.lumbering.module.livestream.LiveStreamModel;
import com.lornelio.lumbering.module.livestream.bean.LiveComBean;
import com.lornelio.lumbering.module.livestream.bean.RtcGoodsBean;
import com.lornelio.lumbering.module.livestream.bean.RtcInfosTimeBean;
import com.lornelio.lumbering.utils.LogUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoPresenter extends BasePresenter<VideoContract.IView> implements VideoContract.IPresenter {
    /**
     * One model instance serves every request this presenter makes.
     */
    LiveStreamModel model = new LiveStreamModel();

    @Override
    public void getGoodsData(int currentPage, int pageSize, String rtcId) {
        // Numbers are sent as strings; for example, page 2 with size 10 becomes "2" and "10",
        // along with the rtcId.
        Map map = new HashMap(4);
        map.put("currentPage", currentPage + "");
        map.put("pageSize", pageSize + "");
        map.put("rtcId", rtcId);

        model.getShopcarData(map, new RequestMuyeCallBack<RtcGoodsBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(RtcGoodsBean rtcGoodsBean) {
                getView().setRtcGoodsData(rtcGoodsBean);
            }

            // Here a failure message is dropped and an error is only logged, so the view gets no
            // callback either way.
            @Override
            public void onFail(String message) {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtils.LOGE("e", "onError");
            }
        });

    }

    @Override
    public void getCollectStatus(String stateId, String type) {

        HashMap<String, String> map = new HashMap<>(2);
        // The map keys differ from the parameter names: stateId goes out as "tenantId" and type as
        // "userId".
        map.put("tenantId", stateId);
        map.put("userId", type);
        model.getCollectStatus(map, new RequestMuyeCallBack<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                getView().setCollectStatus(aBoolean);
            }

            @Override
            public void onFail(String message) {

            }
        });

    }

    @Override
    public void disableCollect(String stateId, String type) {
        HashMap<String, String> map = new HashMap<>(2);
        // Uses the same two keys as collect; only the model endpoint and the success toast differ.
        map.put("stateId", stateId);
        map.put("type", type);
        model.disableCollect(map, new RequestMuyeCallBack<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(String result) {
                // Toasts the fixed "已取消收藏" (uncollected) text, then tells the view. A server
                // failure toasts its own message instead.
                toast("已取消收藏");
                getView().disableCollectSuccess();
            }

            @Override
            public void onFail(String message) {
                toast(message);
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
    public void collect(String stateId, String type) {
        HashMap<String, String> map = new HashMap<>(2);
        map.put("stateId", stateId);
        map.put("type", type);
        model.collect(map, new RequestMuyeCallBack<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(String result) {
                // The success toast "已收藏" (collected) appears before the view is notified.
                toast("已收藏");
                getView().collectSuccess();
            }

            @Override
            public void onFail(String message) {
                toast(message);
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
    public void rtcInfosList(String rtcId) {
        // Sends only rtcId; the list that comes back goes to the view unchanged.
        HashMap<String, String> map = new HashMap<>();
        map.put("rtcId", rtcId);
        model.rtcInfosList(map, new RequestMuyeCallBack<List<RtcInfosTimeBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.LOGE("e", "onError");
            }

            @Override
            public void onNext(List<RtcInfosTimeBean> data) {
                getView().setRtcInfosData(data);
            }


            @Override
            public void onFail(String message) {
                // Unlike getGoodsData, a failure here is shown to the user as a toast.
                toast(message);
            }

            @Override
            public void onCompleted() {

            }

        });

    }

    @Override
    public void rtcsById(String id, String userId) {
        HashMap<String, String> map = new HashMap<>(2);
        map.put("id", id);
        // When userId is null or empty the key is left out, so the request carries only "id".
        if(!TextUtils.isEmpty(userId)){
            map.put("userId", userId);
        }
        model.rtcsById(map, new RequestMuyeCallBack<LiveComBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
            @Override
            public void onError(Throwable e) {
                LogUtils.LOGE("e", "onError");
            }
            @Override
            public void onNext(LiveComBean result) {
                // The LiveComBean result goes to setGoodsData, which is separate from the
                // setRtcGoodsData that getGoodsData feeds.
                getView().setGoodsData(result);
            }
            @Override
            public void onFail(String message) {
                toast(message);
            }
            @Override
            public void onCompleted() {

            }

        });
    }
}
