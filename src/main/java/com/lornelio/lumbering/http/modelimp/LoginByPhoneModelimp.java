/*
 * Starts each login and statistics request as a JSON POST through MsgAsyncTask. Each method builds
 * its body with a matching GetHttpInfo helper and picks a ConnectConstants URL. Login calls use
 * the token-less task, while statistics calls attach the token saved as muyetoken. All methods
 * return at once and report through the passed ResponseApi; bodyMap is replaced on every call, so
 * it holds only the latest body.
 */
package com.lornelio.lumbering.http.modelimp;

import android.app.Activity;

import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.lornelio.lumbering.comment.ConnectConstants;
import com.lornelio.lumbering.http.GetHttpInfo;
import com.lornelio.lumbering.http.MsgAsyncTask;
import com.lornelio.lumbering.http.ResponseApi;
import com.lornelio.lumbering.http.api.loginByPhoneApi;

import java.util.HashMap;
import java.util.Map;

public class LoginByPhoneModelimp implements loginByPhoneApi {
    Map<String, String> bodyMap = new HashMap<>();
    /**
     * Sends phone, authCode and areaCode to LoginUrl, whereas the longer phone overload goes to
     * LoginNewUrl.
     */
    @Override
    public void loginByPhone(Activity activity,String phone, String authCode, String areaCode,ResponseApi api) {
        bodyMap= GetHttpInfo.loginbyphone(phone,authCode,areaCode);
        new MsgAsyncTask(activity,ConnectConstants.LoginUrl,bodyMap,api).execute();
    }

    @Override
    public void loginByPhone(Activity activity, String phone, String authCode, String areaCode, String type, String mobileTasks,String mobileTasksDetail,ResponseApi api) {
        bodyMap= GetHttpInfo.loginbyphone(phone,authCode,areaCode,type,mobileTasks,mobileTasksDetail);
        new MsgAsyncTask(activity,ConnectConstants.LoginNewUrl,bodyMap,api).execute();
    }

    @Override
    public void loginByEmail(Activity activity, String email, String password,ResponseApi api) {
        bodyMap= GetHttpInfo.loginbyEmail(email,password);
        new MsgAsyncTask(activity,ConnectConstants.LoginByEmailUrl,bodyMap,api).execute();
    }

    /**
     * Shares LoginNewUrl with the longer phone login; the key pair, agency and mobileTasks make up
     * the body.
     */
    @Override
    public void loginByKey(Activity activity, String appSecretKey, String appKeyId, String mobileTasks, String agency, ResponseApi api) {
        bodyMap= GetHttpInfo.loginbyKey(appSecretKey,appKeyId,agency,mobileTasks);
        new MsgAsyncTask(activity,ConnectConstants.LoginNewUrl,bodyMap,api).execute();
    }

    @Override
    public void loginByEmail(Activity activity, String email, String password, String type, String identityCard, ResponseApi api) {
        bodyMap= GetHttpInfo.loginbyEmail(email,password);
        new MsgAsyncTask(activity,ConnectConstants.LoginNewByEmailUrl,bodyMap,api).execute();
    }

    /**
     * The token is read from SharedPreferences on every call rather than cached, so a newly stored
     * muyetoken is used by the next report.
     */
    @Override
    public void timeStatisticss(Activity activity, String item, ResponseApi api) {
        bodyMap= GetHttpInfo.timeStatisticss(item);
        new MsgAsyncTask(activity,ConnectConstants.TimesSatisticss, SharedPreferencesUtils.getStringData("muyetoken"),bodyMap,api).execute();
    }

    /**
     * Sends item and type to PageStatisticss with the same stored-token header.
     */
    @Override
    public void pageStatisticss(Activity activity, String item, String type, ResponseApi api) {
        bodyMap= GetHttpInfo.pageStatisticss(item,type);
        new MsgAsyncTask(activity,ConnectConstants.PageStatisticss, SharedPreferencesUtils.getStringData("muyetoken"),bodyMap,api).execute();

    }

    @Override
    public void endStatisticss(Activity activity, String item, String duration, String type, ResponseApi api) {
        bodyMap= GetHttpInfo.endStatisticss(item,duration,type);
        new MsgAsyncTask(activity,ConnectConstants.PageStatisticss, SharedPreferencesUtils.getStringData("muyetoken"),bodyMap,api).execute();

    }

}
