/*
 * Starts a GET to the given url with token headers and parameters that GetHttpInfo.allshop builds
 * from type, ProcessLevel, productParam and currentPage. This is the four-argument overload, not
 * the three-argument one AllGoodsShoplimp uses. MsgAsyncTaskget runs the request and reports to
 * api.
 */
package com.lornelio.lumbering.http.modelimp;

import android.app.Activity;

import com.lornelio.lumbering.http.GetHttpInfo;
import com.lornelio.lumbering.http.MsgAsyncTaskget;
import com.lornelio.lumbering.http.ResponseApi;
import com.lornelio.lumbering.http.api.GoodsShopApi;

import java.util.HashMap;
import java.util.Map;

public class GoodsShoplimp  implements GoodsShopApi{
    Map<String, String> header=new HashMap<>();
    Map<String, String> bodyMap=new HashMap<>();
    @Override
    public void GoodsShop(Activity activity,String token, String type, String ProcessLevel, String productParam, String currentPage,ResponseApi api,String url) {
        header= GetHttpInfo.Header(token);
        bodyMap= GetHttpInfo.allshop(type,ProcessLevel,productParam,currentPage);
        new MsgAsyncTaskget(activity,url,header,bodyMap,api).execute();
    }
}
