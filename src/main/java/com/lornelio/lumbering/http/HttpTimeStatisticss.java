/*
 * Reports usage timing to the server through LoginByPhoneModelimp, one request per method: a start
 * record, a page record, and an end record carrying an id and a stay time. Only the page request
 * reads its reply, saving the returned datas string in shared preferences under StatisticssId; the
 * other two drop their replies.
 */
package com.lornelio.lumbering.http;

import android.app.Activity;
import android.text.TextUtils;

import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.lornelio.lumbering.http.modelimp.LoginByPhoneModelimp;
import com.lornelio.lumbering.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpTimeStatisticss {

    public void timeStatisticss(Activity context,String statisticsType) {
        new LoginByPhoneModelimp().timeStatisticss(context,statisticsType,new ResponseApiImpl() {
            @Override
            public void onSuccess(ResponseBO responseBO) {
            }
        });
    }

    public void pageStatisticss(Activity context,String statisticsType, String remarks) {
        new LoginByPhoneModelimp().pageStatisticss(context,statisticsType,remarks,new ResponseApiImpl() {
            @Override
            public void onSuccess(ResponseBO responseBO) {
                if (responseBO.getResPonseCode() == 200) {
                    String json = responseBO.getResPonseMsg();
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // getString also turns a numeric code 0 into "0"; a missing code or datas
                        // key throws a JSONException, which is caught below, so nothing is saved.
                        if ("0".equals(jsonObject.getString("code")))
                            if (!TextUtils.isEmpty(jsonObject.getString("datas"))){
                                // Overwrites any id saved earlier.
                                SharedPreferencesUtils.saveString("StatisticssId",jsonObject.getString("datas"));
                            }
                            } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Runs after the try, so the raw reply is logged even when parsing failed.
                    LogUtils.LOGE("e","ResponseBO="+responseBO.getResPonseMsg());
                }
            }
        });
    }

    public void endStatisticss(Activity context,String id,String stayTime, String remarks) {
        new LoginByPhoneModelimp().endStatisticss(context,id,stayTime,remarks,new ResponseApiImpl() {
            @Override
            public void onSuccess(ResponseBO responseBO) {
            }
        });
    }
}
