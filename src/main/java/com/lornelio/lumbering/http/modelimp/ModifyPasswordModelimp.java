/*
 * Sends the password change as a token-less POST. GetHttpInfo.modifypassword builds the body from
 * the six values, and MsgAsyncTask posts it to ConnectConstants.updatePwd with only the client
 * header. The method returns at once, and the result reaches api.onSuccess if the Activity is
 * still alive.
 */
package com.lornelio.lumbering.http.modelimp;

import android.app.Activity;

import com.lornelio.lumbering.comment.ConnectConstants;
import com.lornelio.lumbering.http.GetHttpInfo;
import com.lornelio.lumbering.http.MsgAsyncTask;
import com.lornelio.lumbering.http.ResponseApi;
import com.lornelio.lumbering.http.api.ModifyPasswordApi;

import java.util.HashMap;
import java.util.Map;

public class ModifyPasswordModelimp implements ModifyPasswordApi {
    Map<String, String> bodyMap = new HashMap<>();

    @Override
    public void ModifyPassword(Activity activity, String phone, String authcode, String areacode, String password, String password2, String type, ResponseApi api) {
        bodyMap = GetHttpInfo.modifypassword(phone, authcode, areacode, password, password2, type);
        new MsgAsyncTask(activity, ConnectConstants.updatePwd, bodyMap, api).execute();
    }
}
