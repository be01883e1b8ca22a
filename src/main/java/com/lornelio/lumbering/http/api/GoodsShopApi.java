/*
 * Contract for starting a request from a token, type, ProcessLevel, productParam, currentPage and
 * URL, answered through ResponseApi.
 */
package com.lornelio.lumbering.http.api;

import android.app.Activity;

import com.lornelio.lumbering.http.ResponseApi;

public interface GoodsShopApi {
    public  void GoodsShop(Activity activity,String token,String type,String ProcessLevel,String productParam,String currentPage,ResponseApi api,String url);
}
