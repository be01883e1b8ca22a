/*
 * Each method sends one live-stream request through a single LiveStreamModel and hands the result
 * to the view. It packs its arguments into a String-to-String map, and that map becomes the
 * request parameters. It then passes an anonymous RequestMuyeCallBack whose onSubscribe gives the
 * Disposable to addDisposable, so the base presenter can track the subscription. onNext forwards
 * the parsed data to getView(). Failure handling differs per method: some show a toast, one routes
 * to the view's priceFail, and others do nothing, which leaves the view unchanged.
 */
package com.lornelio.lumbering.module.livestream;

import android.text.TextUtils;
import android.util.Log;

import com.meldevel.lib_base.baseMVP.BasePresenter;
import com.lornelio.lumbering.http.RequestMuyeCallBack;
import com.lornelio.lumbering.module.goodsdetail.bean.SalesPerson;
import com.lornelio.lumbering.module.livestream.bean.LiveComBean;
import com.lornelio.lumbering.module.livestream.bean.RtcGoodsBean;
import com.lornelio.lumbering.utils.LogUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class LiveStreamPresenter extends BasePresenter<LiveStreamContract.IView> implements LiveStreamContract.IPresenter {

  /**
   * One model instance serves every request this presenter makes; it holds no per-call state here.
   */
  LiveStreamModel model = new LiveStreamModel();

  @Override
  public void getGoodsData(int currentPage, int pageSize, String rtcId) {
    // Ints become parameter strings by concatenating with "", so currentPage 2 is sent as "2". All
    // three failure callbacks are empty, so a failed page load produces no view call at all.
    Map<String, String> map2 = new HashMap();
    map2.put("currentPage", "" + currentPage);
    map2.put("pageSize", "" + pageSize);
    map2.put("rtcId", rtcId);
    model.getShopcarData(map2, new RequestMuyeCallBack<RtcGoodsBean>(){

      @Override
      public void onSubscribe(Disposable d) {
        // Every callback in this class registers its subscription like this, before any result
        // arrives.
        addDisposable(d);
      }

      @Override
      public void onNext(RtcGoodsBean data) {
        getView().setGoodsData(data);
      }

      @Override
      public void onCompleted() {

      }

      @Override
      public void onError(Throwable e) {

      }

      @Override
      public void onFail(String message) {

      }
    });
  }

  @Override
  public void getCollectStatus(String tenantId, String userId) {
    // The Boolean from the server goes to setCollectStatus unchanged, with no null check in this
    // method.
    Map<String,String> map = new HashMap<>();
    map.put("tenantId",tenantId);
    map.put("userId",userId);
    model.getCollectStatus(map, new RequestMuyeCallBack<Boolean>(){

      @Override
      public void onSubscribe(Disposable d) {
        addDisposable(d);
      }

      @Override
      public void onNext(Boolean bean) {
        getView().setCollectStatus(bean);
      }

      @Override
      public void onCompleted() {

      }

      @Override
      public void onError(Throwable e) {

      }

      @Override
      public void onFail(String message) {

      }
    });

  }

  @Override
  public void disableCollect(String id, String type) {
    Map<String,String> map = new HashMap<>();
    // The goods id is sent under the key "stateId", the same key that collect and collectLive use.
    map.put("stateId",id);
    map.put("type",type);
    model.disableCollect(map, new RequestMuyeCallBack<String>(){

      @Override
      public void onSubscribe(Disposable d) {
        addDisposable(d);
      }

      @Override
      public void onNext(String result) {
        // The toast and disableCollectSuccess happen only on success; onFail shows the server
        // message, and onError stays silent.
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
  public void collect(String id, String type) {
    Map<String,String> map = new HashMap<>();
    map.put("stateId",id);
    map.put("type",type);
    model.collect(map, new RequestMuyeCallBack<String>(){

      @Override
      public void onSubscribe(Disposable d) {
        addDisposable(d);
      }

      @Override
      public void onNext(String result) {
        // This mirrors disableCollect, but with the collected toast and collectSuccess.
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
  public void getKf(String tenantId) {
    // Only the first page of ten is requested ("1" and "10"), whatever the caller needs.
    Map<String, String> map2 = new HashMap();
    map2.put("currentPage", "" + 1);
    map2.put("pageSize", "" + 10);
    map2.put("tenantId", tenantId);
    model.getKfData(map2, new RequestMuyeCallBack<SalesPerson>() {
      @Override
      public void onSubscribe(Disposable d) {
        addDisposable(d);
      }

      @Override
      public void onError(Throwable e) {
        // String.valueOf turns a null message into the text "null", so logging never gets a null
        // string.
        Log.d("HOTGOODSPR", String.valueOf(e.getMessage()));
      }

      @Override
      public void onNext(SalesPerson bean) {
        getView().setKfData(bean);
      }

      @Override
      public void onCompleted() {

      }

      @Override
      public void onFail(String message) {

      }
    });
  }

  @Override
  public void submitPrice(String rtcId, String totalOffer, String num, String userId,String sellerId) {
    Map<String,String> map = new HashMap<>();
    // The userId argument is sent under "buyerPhone" and rtcId under "stateId", so callers must
    // pass values in that order.
    map.put("buyerPhone",userId);
    map.put("stateId",rtcId);
    map.put("totalOffer",totalOffer);
    map.put("num",num);
    map.put("sellerId",sellerId);
    model.addOrder(map, new RequestMuyeCallBack<String>(){

      @Override
      public void onSubscribe(Disposable d) {
        addDisposable(d);
      }

      @Override
      public void onNext(String result) {
        // The toast comes before priceSuccess, so it still shows even if the view changes screens
        // in response.
        toast("出价成功");
        getView().priceSuccess();

      }

      @Override
      public void onFail(String message) {
        // Server failures and transport errors both end in priceFail. From onError the message is
        // e.getMessage(), which can be null.
        getView().priceFail(message);
      }

      @Override
      public void onCompleted() {

      }

      @Override
      public void onError(Throwable e) {
        getView().priceFail(e.getMessage());
      }
    });
  }

  @Override
  public void collectLive(String id, String buttonType) {
    Map<String,String> map = new HashMap<>();
    map.put("stateId",id);
    // type is fixed to "1" here, unlike collect, and buttonType is passed through. Success calls
    // collectSuccess without a toast.
    map.put("type","1");
    map.put("buttonType",buttonType);
    model.collectLive(map, new RequestMuyeCallBack<String>(){

      @Override
      public void onSubscribe(Disposable d) {
        addDisposable(d);
      }

      @Override
      public void onNext(String result) {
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
  public void rtcInfos( String goodsId, String rtcId, String rtcTime,String type) {
    Map<String, String> map = new HashMap();
    // goodsId and type are added only when non-empty, while rtcId and rtcTime are always put, even
    // when null, because HashMap accepts null values.
    if (!TextUtils.isEmpty(goodsId)) {
      map.put("goodsId", goodsId);
    }
    if (!TextUtils.isEmpty(type)) {
      map.put("type", type);
    }
    map.put("rtcId", rtcId);
    map.put("rtcTime", rtcTime);
    model.rtcInfos(map, new RequestMuyeCallBack<String>() {
      @Override
      public void onSubscribe(Disposable d) {
        addDisposable(d);
      }

      @Override
      public void onNext(String timeId) {
        // The captured type parameter decides whether the returned id reaches the view. When type
        // was empty, the call only records data and the returned string is dropped.
        if (!TextUtils.isEmpty(type)) {
          getView().getTimeId(timeId);
        }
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
  public void rtcsById( String id, String userId) {
    Map<String, String> map = new HashMap();
    map.put("id", id);
    // userId is optional and is left out when null or empty; id is always sent.
    if (!TextUtils.isEmpty(userId)) {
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
      public void onNext(LiveComBean bean) {
        // The LiveComBean result reaches the view through setGoodsData, the same method name
        // getGoodsData uses.
        getView().setGoodsData(bean);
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

  @Override
  public void updateEndTimeById(String time, String rtcInfosId) {
    Map<String, String> map = new HashMap();
    map.put("endTime", time);
    map.put("rtcInfosId", rtcInfosId);
    // Apart from a toast on onFail, nothing is reported back: the returned string is ignored and
    // errors are silent.
    model.updateEndTimeById(map, new RequestMuyeCallBack<String>() {
      @Override
      public void onSubscribe(Disposable d) {
        addDisposable(d);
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

      @Override
      public void onNext(String time) {

      }
    });
  }
}
