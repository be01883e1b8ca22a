/*
 * Logs a user in over HTTP against the backend and stores the answer in shared preferences under
 * the keys the screens read. A test can then open screens that are already logged in.
 */
package com.lornelio.lumbering.module.msgcenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lornelio.backend.Backend;
import com.meldevel.lib_base.utils.MD5;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Logging in by phone and password as AccountActivity does: a real login answer, saved as it saves it. */
public final class LogIn {
    private LogIn() {
    }

    public static void as(Backend backend, String phone, String password) throws IOException {
        JSONObject body = new JSONObject();
        body.put("phone", phone);
        // The password goes out only as its MD5 digest.
        body.put("pwd", MD5.getStringMD5(password));
        Request request = new Request.Builder().url(backend.url() + Backend.API + "/api/v2/user/loginByPhone")
                .post(RequestBody.create(MediaType.parse("application/json"), body.toJSONString())).build();
        // try-with-resources closes the response once its body has been read.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The user fields sit in the answer's datas object. Some are saved under other key
            // names, such as x-token as muyetoken and firstName as TenantFirstName.
            JSONObject datas = JSON.parseObject(response.body().string()).getJSONObject("datas");
            SharedPreferencesUtils.saveString("user_name", datas.getString("userName"));
            SharedPreferencesUtils.saveString("eamineTenantStatus", datas.getString("eamineTenantStatus"));
            SharedPreferencesUtils.saveString("tenantName", datas.getString("tenantName"));
            SharedPreferencesUtils.saveString("TenantFirstName", datas.getString("firstName"));
            SharedPreferencesUtils.saveString("muyetoken", datas.getString("x-token"));
            // The saved phone is the one passed in, not one read from the answer.
            SharedPreferencesUtils.saveString("phone", phone);
            SharedPreferencesUtils.saveString("userId", datas.getString("userId"));
            SharedPreferencesUtils.saveString("rtcSig", datas.getString("rtcSig"));
            SharedPreferencesUtils.saveString("tenantId", datas.getString("tenantId"));
        }
    }
}
