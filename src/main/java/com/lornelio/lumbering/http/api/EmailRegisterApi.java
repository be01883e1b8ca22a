/*
 * Contract for starting a registration from mobile, password, timestamp and sign, answered through
 * ResponseApi.
 */
package com.lornelio.lumbering.http.api;

import android.app.Activity;

import com.lornelio.lumbering.http.ResponseApi;

public interface EmailRegisterApi {
    public void emailregister(Activity activity,String mobile, String password,String timestamp,String sign,ResponseApi api);
}
