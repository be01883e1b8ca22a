/*
 * Requests the home screen's data through one HomeModel and passes each successful result to the
 * attached view. Most methods build a HashMap of string parameters, call one model method with an
 * anonymous RequestMuyeCallBack, and hand the subscription to addDisposable from BasePresenter.
 * The data from onNext goes to a matching view setter. Some requests use fixed paging values;
 * others read the stored "userId" from SharedPreferences. Most error and failure callbacks do
 * nothing, while a few log, toast or call getDataFail. getUserSig writes back into
 * SharedPreferences ("rtcSig" and "userId") before notifying the view, so later calls that read
 * the stored "userId" see the server's value.
 */
package com.lornelio.lumbering.module.home;

import android.text.TextUtils;
import android.util.Log;

import com.meldevel.lib_base.baseMVP.BasePresenter;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.lornelio.lumbering.bean.LetterOfIntentBean;
import com.lornelio.lumbering.http.RequestMuyeCallBack;
import com.lornelio.lumbering.module.goodsdetail.bean.SalesPerson;
import com.lornelio.lumbering.module.home.bean.BannerBean;
import com.lornelio.lumbering.module.home.bean.HotNewsBean;
import com.lornelio.lumbering.module.home.bean.SearchListIndexBean;
import com.lornelio.lumbering.module.hotgoods.bean.GoodsTagBean;
import com.lornelio.lumbering.module.hotgoods.bean.HotGoodsBean;
import com.lornelio.lumbering.module.live.bean.RoomBean;
import com.lornelio.lumbering.module.live.bean.SearchVideoBean;
import com.lornelio.lumbering.module.live.bean.VideoBean;
import com.lornelio.lumbering.module.livestream.bean.LiveComBean;
import com.lornelio.lumbering.utils.LogUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePresenter extends BasePresenter<HomeContract.IHomeView> implements HomeContract.IHomePresenter {
    /**
     * The one HomeModel this presenter sends every request through; it is the only field this
     * class declares, and every method below shares it.
     */
    HomeModel model = new HomeModel();

    @Override
    public void getBannerData(String place) {
        // Always asks for page 1 with 6 items and status 1; only the place string changes from
        // caller to caller.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("currentPage", "1");
        hashMap.put("pageSize", "6");
        hashMap.put("place", place);
        hashMap.put("status", "1");
        model.getBannerData(hashMap, new RequestMuyeCallBack<BannerBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Gives the subscription to BasePresenter's addDisposable; every request in this
                // class does this first when it subscribes.
                addDisposable(d);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BannerBean bannerBean) {
              // getView() is called with no check, so the view must still be attached when the
              // response arrives; the same holds for every onNext below.
              getView().setBannerData(bannerBean);
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    @Override
    public void getQihuoData(int type) {
        // Always page 1 of 20 items; the integer type is sent as its decimal string, so type 3 is
        // sent as "3".
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("currentPage", "1");
        hashMap.put("pageSize", "20");
        hashMap.put("type", type + "");
        // Sent through the model's getAgreement request, and the raw String response goes to the
        // view's getAgreement method.
        model.getAgreement(hashMap, new RequestMuyeCallBack<String>() {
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
            public void onNext(String bannerBean) {
              getView().getAgreement(bannerBean);
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    @Override
    public void getsearchList(String type) {
        // The type argument is not put in the map; the request always carries typeCode "icon" and
        // nothing else.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("typeCode", "icon");
        model.getsearchList(hashMap, new RequestMuyeCallBack<List<SearchVideoBean>>() {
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
            public void onNext(List<SearchVideoBean> agreementTypeBean) {
              getView().searchList(agreementTypeBean);
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    @Override
    public void getSearchListIndex() {
        // Same single typeCode "icon" parameter as getsearchList, but sent to the model's
        // getSearchListIndex, with results going to searchListIndex instead of searchList.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("typeCode", "icon");
        model.getSearchListIndex(hashMap, new RequestMuyeCallBack<List<SearchListIndexBean>>() {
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
            public void onNext(List<SearchListIndexBean> agreementTypeBean) {
              getView().searchListIndex(agreementTypeBean);
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    @Override
    public void getUserId() {

    }

    @Override
    public void getUserPushs(String registrationId, String model1, String deviceBrand, String systemVersion, String versionName, String systemName) {
        // Each device field comes straight from the caller, with no empty check; the model1
        // argument is sent under the key systemModel.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("registrationId", registrationId);
        hashMap.put("systemModel", model1);
        hashMap.put("deviceBrand", deviceBrand);
        hashMap.put("systemVersion", systemVersion);
        hashMap.put("versionName", versionName);
        hashMap.put("systemName", systemName);
        // The user id is not a parameter here; it is read from SharedPreferences, so it reflects
        // whatever getUserSig last stored.
        hashMap.put("userId", SharedPreferencesUtils.getStringData("userId"));
        model.getUserPushs(hashMap, new RequestMuyeCallBack<String>() {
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

            // The response body is ignored and the view is never told whether the call succeeded
            // or failed.
            @Override
            public void onNext(String agreementTypeBean) {
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    @Override
    public void newVersionUpdate() {
        // Takes no parameter map; the String response goes to the view's setNacosConfig, while
        // NacosConfig below sends its result to nacosConfig.
        model.newVersionUpdate( new RequestMuyeCallBack<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The log text prefix matches the one in NacosConfig's error path, so failures
                // from both requests print the same prefix.
                LogUtils.LOGE("e", "setNacosConfig" + e.getMessage());
            }

            @Override
            public void onNext(String agreementTypeBean) {
                getView().setNacosConfig(agreementTypeBean);
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    @Override
    public void NacosConfig() {


        // Same shape as newVersionUpdate: no parameters, a raw String response, and an error that
        // is only logged.
        model.nacosConfig( new RequestMuyeCallBack<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtils.LOGE("e", "setNacosConfig" + e.getMessage());
            }

            @Override
            public void onNext(String agreementTypeBean) {
                getView().nacosConfig(agreementTypeBean);
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    @Override
    public void getSearchLetterOfIntent(String userId) {
        HashMap<String, String> hashMap = new HashMap<>();
        // The user id comes from the caller here, not from SharedPreferences as in
        // selectByUserIdToHome.
        hashMap.put("userId", userId);
        model.getSearchLetterOfIntent(hashMap, new RequestMuyeCallBack<List<LetterOfIntentBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtils.LOGE("e", "setSearchLetterOfIntent=" + e.getMessage());
            }

            @Override
            public void onNext(List<LetterOfIntentBean> agreementTypeBean) {
               getView().setSearchLetterOfIntent(agreementTypeBean);
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    @Override
    public void getUpdLetterOfIntentToRead() {
        HashMap<String, String> hashMap = new HashMap<>();
        // Sent with an empty parameter map; the view only learns that a response arrived, not its
        // text.
        model.getUpdLetterOfIntentToRead(hashMap, new RequestMuyeCallBack<String>() {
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
            public void onNext(String agreementTypeBean) {
              getView().UpdLetterSuccess();
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    @Override
    public void selectByUserIdToHome() {
        HashMap<String, String> hashMap = new HashMap<>();
        // Reads the stored userId, which getUserSig may have replaced with the id returned by the
        // server.
        hashMap.put("userId", SharedPreferencesUtils.getStringData("userId"));
        model.selectByUserIdToHome(hashMap, new RequestMuyeCallBack<String>() {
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
            public void onNext(String agreementTypeBean) {
                getView().selectHomeNews(agreementTypeBean);
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    @Override
    public void getHotNews() {

        // A new empty map is passed because the model call needs one; the hot news request sends
        // no filters.
        model.getHotNews(new HashMap<>(), new RequestMuyeCallBack<List<HotNewsBean>>() {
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
            public void onNext(List<HotNewsBean> hotGoodsBean) {
                getView().setHotNewsData(hotGoodsBean);
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    @Override
    public void getSearchKeyValue() {
        // No parameter map at all; the list of tags from the response is handed to the view as it
        // is.
        model.getSearchKeyValue(new RequestMuyeCallBack<List<GoodsTagBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                toast("");
            }

            @Override
            public void onNext(List<GoodsTagBean> goodTitle) {
                getView().setSearchKeyValue(goodTitle);
            }

            @Override
            public void onFail(String msg) {

            }
        });

    }


    @Override
    public void getData(int currentPage, int pageSize, String categoryId, String saleType, String tenantId, String skuArray) {
        // currentPage and pageSize become decimal strings. saleType and categoryId are always put,
        // even when null or empty.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("currentPage", currentPage + "");
        hashMap.put("pageSize", pageSize + "");
        hashMap.put("saleType", saleType);
        hashMap.put("categoryId", categoryId);
        // tenantId and skuArray are only added when TextUtils.isEmpty is false (not null and
        // length above 0); for example, tenantId "" leaves the key out of the request.
        if (!TextUtils.isEmpty(tenantId)) {
            hashMap.put("tenantId", tenantId);
        }
        if (!TextUtils.isEmpty(skuArray)) {
            hashMap.put("skuArray", skuArray);
        }
        // Logs the whole parameter map before the request is sent, which shows exactly which
        // optional keys were included.
        LogUtils.LOGE("getData", hashMap.toString());
        model.getData(hashMap, new RequestMuyeCallBack<HotGoodsBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A transport error reaches the view as getDataFail with a null message; onFail
                // below does nothing, so server failures do not reach the view.
                getView().getDataFail(null);
            }

            @Override
            public void onNext(HotGoodsBean goodBean) {
                getView().setData(goodBean);
            }

            @Override
            public void onFail(String msg) {

            }
        });

    }



    @Override
    public void getLiveBackRoom() {
        // Always page 1 of 10 with type "1". getLiveRoom uses the same model call with type "2"
        // and 3 items, and its results go to setLiveRoom instead of setLiveBackRoom.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("currentPage", "1");
        hashMap.put("pageSize", "10");
        hashMap.put("type", "1");
        model.getLiveRoom(hashMap, new RequestMuyeCallBack<RoomBean>() {
            @Override
            public void onSubscribe(Disposable d)
            {
                addDisposable(d);
            }

            @Override
            public void onCompleted()
            {

            }

            @Override
            public void onError(Throwable ee)
            {

            }

            @Override
            public void onNext(RoomBean bean)
            {
                getView().setLiveBackRoom(bean);
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }


@Override
    public void getLiveRoom() {
        // Same request as getLiveBackRoom except type "2" and a page size of 3.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("currentPage", "1");
        hashMap.put("pageSize", "3");
        hashMap.put("type", "2");
        model.getLiveRoom(hashMap, new RequestMuyeCallBack<RoomBean>() {
            @Override
            public void onSubscribe(Disposable d)
            {
                addDisposable(d);
            }

            @Override
            public void onCompleted()
            {

            }

            @Override
            public void onError(Throwable ee)
            {

            }

            @Override
            public void onNext(RoomBean bean)
            {
                getView().setLiveRoom(bean);
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    @Override
    public void getServiceData()
    {
        // Same parameter shape as getBannerData, but with place fixed at "9" and 5 items, sent to
        // the model's getServiceData call.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("currentPage", "1");
        hashMap.put("pageSize", "5");
        hashMap.put("place", "9");
        hashMap.put("status", "1");
        model.getServiceData(hashMap, new RequestMuyeCallBack<BannerBean>() {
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
            public void onNext(BannerBean bannerBean) {
            getView().setServiceData(bannerBean);
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }
    @Override
    public void getKf(String id) {
        // Page 1 of 10 for the tenant id given by the caller; the SalesPerson result goes to
        // setKfData.
        HashMap<String, String> hashMapKf = new HashMap<>();
        hashMapKf.put("currentPage", "1");
        hashMapKf.put("pageSize", "10");
        hashMapKf.put("tenantId", id);
        model.getKfData(hashMapKf, new RequestMuyeCallBack<SalesPerson>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // android.util.Log rejects a null message, so the message goes through
                // String.valueOf.
                Log.d("HOTGOODSPR",String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(SalesPerson person) {
               getView().setKfData(person);
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    @Override
    public void submitPrice(String stateId, String totalOffer, String num, String buyerPhone, String sellerId) {
        // All five values are sent as given to the model's addOrder call, with no empty or null
        // checks.
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("buyerPhone",buyerPhone);
        hashMap.put("stateId",stateId);
        hashMap.put("totalOffer",totalOffer);
        hashMap.put("num",num);
        hashMap.put("sellerId",sellerId);
        model.addOrder(hashMap, new RequestMuyeCallBack<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable ee) {

            }

            @Override
            public void onNext(String bean) {
                // Shows a fixed success toast before the view's priceSuccess callback; both run
                // only on a successful response, and nothing is shown on failure.
                toast("出价成功");

                getView().priceSuccess();

            }

            @Override
            public void onFail(String msg) {

            }
        });

    }

    @Override
    public void getUserSig(String userId) {  // 获取用户
        HashMap<String,String> map = new HashMap<>();
        // A stored userId takes precedence over the argument. The argument is only sent when the
        // stored value is null or empty; for example, a stored "42" is sent even if the caller
        // passes "7".
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getStringData("userId"))){

            map.put("userId",SharedPreferencesUtils.getStringData("userId"));
        }else{

            map.put("userId",userId);
        }
        model.getRtcSig(map, new RequestMuyeCallBack<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable ee) {

            }
            @Override
            public void onNext(String bean) {

                try {
                    // The response must be a JSON object with string fields "sig" and "userId". If
                    // "sig" is missing, getString throws before anything is saved; if only
                    // "userId" is missing, rtcSig is saved but userId is not.
                    JSONObject jsonObject = new JSONObject(bean);
                    SharedPreferencesUtils.saveString("rtcSig",jsonObject.getString("sig").toString());
                    // Replaces the stored userId with the server's value, and later reads in
                    // getUserPushs, selectByUserIdToHome and this method use it.
                    SharedPreferencesUtils.saveString("userId",jsonObject.getString("userId").toString());
                    LogUtils.LOGE("e", "getRtcSig");
                    // Only reached when both values were parsed and saved; any JSONException skips
                    // the view callback and only prints the stack trace.
                    getView().getUserSigSuccess();

                } catch (JSONException ee) {
                    ee.printStackTrace();
                }

            }

            @Override
            public void onFail(String msg) {

            }
        });

    }

    @Override
    public void getCount(String userId) {
        HashMap<String,String> map = new HashMap<>();
        // The user id comes from the caller, and the raw String response goes straight to
        // setCount.
        map.put("userId",userId);
        model.getCount(map, new RequestMuyeCallBack<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable ee) {

            }
            @Override
            public void onNext(String bean) {
                getView().setCount(bean);

            }

            @Override
            public void onFail(String msg) {

            }
        });

    }

    @Override
    public void rtcsById(String id, String userId, int type) {
        HashMap<String,String> map = new HashMap<>();
        map.put("id",id);
        // id is always sent, and userId only when it is non-empty, so a null or "" userId leaves
        // the key out.
        if (!TextUtils.isEmpty(userId)){
            map.put("userId",userId);
        }


        model.rtcsById(map, new RequestMuyeCallBack<LiveComBean>() {
            @Override
            public void onSubscribe(Disposable d)
            {
                addDisposable(d);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable ee) {
                LogUtils.LOGE("e", "onError" );
            }

            @Override
            public void onNext(LiveComBean rtcsByIdBean) {
               // The type argument is never sent to the server; the callback captures it and
               // passes it back unchanged alongside the result.
               getView().setLiveOrVdeio(rtcsByIdBean,type);

            }

            @Override
            public void onFail(String msg) {
                // Here the server's failure message is shown to the user as a toast; the transport
                // error above is only logged.
                toast(msg);
            }
        });
    }
    @Override
    public void videosById(String id) { // 视屏详情
        HashMap<String,String> map = new HashMap<>();
        // Only the id is sent; the VideoBean result goes to setVideobBanner.
        map.put("id",id);

        model.videosById(map, new RequestMuyeCallBack<VideoBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable ee) {
                LogUtils.LOGE("e", "onError" );
            }

            @Override
            public void onNext(VideoBean videosByIdBean) {

                getView().setVideobBanner(videosByIdBean);
            }

            @Override
            public void onFail(String msg) {
                toast(msg);
            }
        });
    }


}
