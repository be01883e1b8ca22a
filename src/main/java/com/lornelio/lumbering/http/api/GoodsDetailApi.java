/*
 * Contract for starting a request from a token, goodsId and URL, answered through ResponseApi.
 */
package com.lornelio.lumbering.http.api;

import android.app.Activity;

import com.lornelio.lumbering.http.ResponseApi;

public interface GoodsDetailApi {
    public  void GoodsDetail(Activity activity, String token, String goodsId, ResponseApi api, String url);
}
