/*
 * Starts a GET request. GetHttpInfo.Header builds the headers from the token, GetHttpInfo.allshop
 * builds the parameters from type, currentPage and pageSize, and MsgAsyncTaskget runs the request
 * against the given url. The call returns at once, and the ResponseBO reaches api.onSuccess later.
 */
package com.lornelio.lumbering.http.modelimp;

import android.app.Activity;

import com.lornelio.lumbering.http.GetHttpInfo;
import com.lornelio.lumbering.http.MsgAsyncTaskget;
import com.lornelio.lumbering.http.ResponseApi;
import com.lornelio.lumbering.http.api.AllGoodsShopApi;

import java.util.HashMap;
import java.util.Map;

public class AllGoodsShoplimp implements AllGoodsShopApi {
    Map<String, String> header = new HashMap<>();
    Map<String, String> bodyMap = new HashMap<>();
    @Override
    public void AllGoodsShop(Activity activity, String token, String type, String currentPage, String pageSize, ResponseApi api, String url) {
        header= GetHttpInfo.Header(token);
        bodyMap= GetHttpInfo.allshop(type, currentPage, pageSize);
        new MsgAsyncTaskget(activity,url,header,bodyMap,api).execute();
    }
}
