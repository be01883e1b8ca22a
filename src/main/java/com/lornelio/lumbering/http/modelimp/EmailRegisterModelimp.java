/*
 * Posts a registration to ConnectConstants.registerUrl. GetHttpInfo.register turns mobile,
 * password, timestamp and sign into the body, and the token-less MsgAsyncTask sends it with only
 * the client header. The result goes to api.onSuccess once the task finishes.
 */
package com.lornelio.lumbering.http.modelimp;

import android.app.Activity;

import com.lornelio.lumbering.comment.ConnectConstants;
import com.lornelio.lumbering.http.GetHttpInfo;
import com.lornelio.lumbering.http.MsgAsyncTask;
import com.lornelio.lumbering.http.ResponseApi;
import com.lornelio.lumbering.http.api.EmailRegisterApi;

import java.util.HashMap;
import java.util.Map;

public class EmailRegisterModelimp implements EmailRegisterApi {
    Map<String, String> bodyMap = new HashMap<>();

    @Override
    public void emailregister(Activity activity, String mobile, String password, String timestamp, String sign, ResponseApi api) {
        bodyMap = GetHttpInfo.register(mobile,password,timestamp,sign);
        new MsgAsyncTask(activity,ConnectConstants.registerUrl,bodyMap,api).execute();
    }
}
