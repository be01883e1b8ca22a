/*
 * Contract for starting a request from a token, type, currentPage, pageSize and URL, answered
 * through ResponseApi.
 */
package com.lornelio.lumbering.http.api;

import android.app.Activity;

import com.lornelio.lumbering.http.ResponseApi;

public interface AllGoodsShopApi {
    public  void AllGoodsShop(Activity activity,String token,String type,String currentPage,String pageSize,ResponseApi api,String url);
}
