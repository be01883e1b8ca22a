/*
 * Turns each view request into a parameter map, passes it to a LiveModel with a
 * RequestMuyeCallBack, and sends each successful result back to the attached ILiveView. Every
 * callback hands its Disposable to addDisposable in onSubscribe, so the base presenter holds every
 * request this class starts. Only onNext reaches the view; the two collection calls also toast the
 * message that arrives in onFail. getView() is called inside the callbacks, so a view must still
 * be attached when a response comes back.
 */
package com.lornelio.lumbering.module.live;

import com.meldevel.lib_base.baseMVP.BasePresenter;
import com.lornelio.lumbering.http.RequestMuyeCallBack;
import com.lornelio.lumbering.module.home.bean.BannerBean;
import com.lornelio.lumbering.module.live.bean.RoomBean;
import com.lornelio.lumbering.module.live.bean.SearchVideoBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LivePresenter extends BasePresenter<LiveContract.ILiveView> implements LiveContract.ILivePresenter {
    /**
     * One model instance is created with the presenter and shared by every request, so no setup
     * call is needed before the first request.
     */
    LiveModel model = new LiveModel();

    /**
     * Always asks for the first page of six banners for the given place, and passes the whole
     * BannerBean to setBannerData unchanged.
     */
    @Override
    public void getBannerData(String place) {
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", "1");
        map.put("pageSize", "6");
        map.put("place", place);
        model.getBannerData(map, new RequestMuyeCallBack<BannerBean>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                // Registering here lets the base presenter track this request's subscription
                // together with those of the other calls; each callback below repeats the same
                // step for the same reason.
                addDisposable(disposable);
            }

            @Override
            public void onNext(BannerBean bannerBean) {
                getView().setBannerData(bannerBean);
            }

            @Override
            public void onFail(String value) {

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
     * Asks for a fixed first page of 20 rooms with type "2"; getLiveBackRoom uses the same model
     * method with type "1", so the type value and the view setter are the only things that tell
     * the two lists apart.
     */
    @Override
    public void getLiveRoom() {
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", "1");
        map.put("pageSize", "20");
        map.put("type", "2");
        model.getLiveRoom(map, new RequestMuyeCallBack<RoomBean>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onNext(RoomBean result) {
                getView().setLiveRoom(result);
            }

            @Override
            public void onFail(String value) {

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
     * Paged variant of the room request. The caller supplies currentPage, so 3 becomes "3" in the
     * map, while the page size stays at 10. Results go to setLiveBackRoom instead of setLiveRoom.
     */
    @Override
    public void getLiveBackRoom(int currentPage) {
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", String.valueOf(currentPage));
        map.put("pageSize", "10");
        map.put("type", "1");
        model.getLiveRoom(map, new RequestMuyeCallBack<RoomBean>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onNext(RoomBean result) {
                getView().setLiveBackRoom(result);
            }

            @Override
            public void onFail(String value) {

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
     * 视频专区-视频分类列表
     */
    @Override
    public void getsearchList(String type) {
        // The map holds only typeCode "video", and the returned category list goes to searchList
        // as it arrives, even when it is empty or null.
        Map<String, String> map = new HashMap<>();
        map.put("typeCode", "video");
        model.getsearchList(map, new RequestMuyeCallBack<List<SearchVideoBean>>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onNext(List<SearchVideoBean> list) {
                getView().searchList(list);
            }

            @Override
            public void onFail(String value) {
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
    public void search(String id, int currentPage, int pageSize) {
        // The raw Map still carries only strings, because the ints become text by concatenation:
        // currentPage 2 and pageSize 10 become "2" and "10". status is fixed at "1" and videoShow
        // at "0".
        Map map = new HashMap();
        map.put("videoType", id);
        map.put("status", "1");
        map.put("currentPage", "" + currentPage);
        map.put("pageSize", "" + pageSize);
        map.put("videoShow", "0");//0-正常展示
        model.search(map, new RequestMuyeCallBack<String>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onNext(String result) {
                // The result stays a raw String, so the view's search method has to parse it.
                getView().search(result);
            }

            @Override
            public void onFail(String value) {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }


    //点击取消收藏
    @Override
    public void disableCollect(String id, String type) {
        // Builds the same stateId and type pair as collect. The two calls differ only in the model
        // method they use and in the toast text on success.
        Map<String, String> map = new HashMap<>();
        map.put("stateId", id);
        map.put("type", type);
        model.disableCollect(map, new RequestMuyeCallBack<String>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onNext(String recommendDataBean) {
                // The fixed toast is shown before the view callback. onFail toasts the message it
                // receives and does not call the view.
                toast("已取消收藏");
                getView().disableCollectSuccess();
            }

            @Override
            public void onFail(String value) {
                toast(value);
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
    public void collect(String id, String type) {//收藏
        Map<String, String> map = new HashMap<>();
        map.put("stateId", id);
        map.put("type", type);
        model.collect(map, new RequestMuyeCallBack<String>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onNext(String result) {
                // Mirrors disableCollect: success shows a toast and then calls collectSuccess, and
                // the String result is never read.
                toast("已收藏");
                getView().collectSuccess();
            }

            @Override
            public void onFail(String value) {
                toast(value);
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
