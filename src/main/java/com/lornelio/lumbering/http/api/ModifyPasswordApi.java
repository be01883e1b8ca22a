/*
 * Contract for starting a password change from phone, code, area code, two passwords and a type,
 * answered through ResponseApi.
 */
package com.lornelio.lumbering.http.api;

import android.app.Activity;

import com.lornelio.lumbering.http.ResponseApi;

public interface ModifyPasswordApi {
    public void ModifyPassword(Activity activity,String phone, String authcode, String areacode, String password, String password2, String type, ResponseApi api);
}
