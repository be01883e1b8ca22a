/*
 * Contract for the phone, email and key login requests and three statistics reports, with
 * loginByPhone and loginByEmail overloaded by longer argument lists. Each method only starts a
 * request and returns; its ResponseBO arrives later through the ResponseApi passed last.
 */
package com.lornelio.lumbering.http.api;

import android.app.Activity;

import com.lornelio.lumbering.http.ResponseApi;

public interface loginByPhoneApi {
    public void loginByPhone(Activity activity,String phone, String code,String mobiletype,ResponseApi api);
    public void loginByPhone(Activity activity, String phone, String authCode, String areaCode, String type, String mobileTasks,String mobileTasksDetail,ResponseApi api);
    public void loginByEmail(Activity activity, String email, String password,ResponseApi api);
    public void loginByKey(Activity activity, String appSecretKey, String appKeyId,String mobileTasks,String agency,ResponseApi api);
    public void loginByEmail(Activity activity, String email, String password,String type,String identityCard,ResponseApi api);
    /**
     * LoginByPhoneModelimp sends these three with the stored token as x-token, unlike the logins.
     */
    public void timeStatisticss(Activity activity,String item,ResponseApi api);
    public void pageStatisticss(Activity activity,String item,String type,ResponseApi api);
    public void endStatisticss(Activity activity,String item,String duration,String type, ResponseApi api);
}
