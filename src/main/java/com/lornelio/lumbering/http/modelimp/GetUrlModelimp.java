/*
 * Starts a GET to the given url with token headers from GetHttpInfo.Header and fixed paging
 * values, currentPage 1 and pageSize 6, plus the place.
 */
package com.lornelio.lumbering.http.modelimp;

import android.app.Activity;

import com.lornelio.lumbering.http.GetHttpInfo;
import com.lornelio.lumbering.http.MsgAsyncTaskget;
import com.lornelio.lumbering.http.ResponseApi;
import com.lornelio.lumbering.http.api.GetUrlApi;

import java.util.HashMap;
import java.util.Map;

public class GetUrlModelimp implements GetUrlApi {
    Map<String, String> header = new HashMap<>();
    Map<String, String> bodyMap = new HashMap<>();

    @Override
    public void GetUrl(Activity activity, String token, String place, ResponseApi api, String url) {
        header= GetHttpInfo.Header(token);
        // bodyMap is one instance field reused across calls rather than replaced, and each call
        // overwrites the same three keys.
        bodyMap.put("currentPage","1");
        bodyMap.put("pageSize","6");
        bodyMap.put("place",place);
        new MsgAsyncTaskget(activity,url,header,bodyMap,api).execute();
    }
}
