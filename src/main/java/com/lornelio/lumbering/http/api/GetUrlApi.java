/*
 * Contract for starting a request from a token, place and URL, answered through ResponseApi.
 */
package com.lornelio.lumbering.http.api;

import android.app.Activity;

import com.lornelio.lumbering.http.ResponseApi;

public interface GetUrlApi {
    public  void GetUrl(Activity activity,String token, String place,ResponseApi responseApi,String url);
}
