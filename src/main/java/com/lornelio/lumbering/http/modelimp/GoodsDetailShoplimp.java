/*
 * Starts a GET to the given url for one goodsId: headers come from GetHttpInfo.Header(token),
 * parameters come from GetHttpInfo.goodsdetail, and MsgAsyncTaskget runs the request. Nothing is
 * returned; the outcome arrives through api.onSuccess if the Activity is still alive.
 */
package com.lornelio.lumbering.http.modelimp;

import android.app.Activity;

import com.lornelio.lumbering.http.GetHttpInfo;
import com.lornelio.lumbering.http.MsgAsyncTaskget;
import com.lornelio.lumbering.http.ResponseApi;
import com.lornelio.lumbering.http.api.GoodsDetailApi;

import java.util.HashMap;
import java.util.Map;

public class GoodsDetailShoplimp implements GoodsDetailApi {
    Map<String, String> header=new HashMap<>();
    Map<String, String> bodyMap=new HashMap<>();
    @Override
    public void GoodsDetail(Activity activity, String token, String goodsId, ResponseApi api, String url) {
        header= GetHttpInfo.Header(token);
        bodyMap= GetHttpInfo.goodsdetail(goodsId);
        new MsgAsyncTaskget(activity,url,header,bodyMap,api).execute();
    }
}
