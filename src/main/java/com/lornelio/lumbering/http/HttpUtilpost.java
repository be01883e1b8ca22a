/*
 * Runs blocking HTTP requests through OkHttpUtil and turns each outcome into a ResponseBO. post
 * sends the string map as a JSON body, and get sends it as parameters. Both record the status code
 * and, on status 200, read the body's own code and message fields. A body code of 403 saves the
 * message under loginMessage and broadcasts a login conflict instead of handing back the body.
 * Exceptions are printed, not thrown, so callers get a ResponseBO either way.
 */
package com.lornelio.lumbering.http;

import android.content.Context;
import android.util.Log;

import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.lornelio.lumbering.LoginHelper;
import com.lornelio.lumbering.ProjectApplication;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HttpUtilpost {
    private static HttpUtilpost instance;
    private Context context;

    private HttpUtilpost() {
    }

    public static HttpUtilpost getInstance() {
        if (instance == null) {
            instance = new HttpUtilpost();
        }
        return instance;
    }

    public ResponseBO post(String url, Map<String, String> header, Map<String, String> map) {
        JSONObject jsonObject = new JSONObject(map);
        ResponseBO bo = new ResponseBO();
        // The map becomes a flat JSON object of strings, e.g. {phone=123} is sent as
        // {"phone":"123"}, with UTF-8 on both request and response.
        HttpInfo info = HttpInfo.Builder().
                setUrl(url).
                addHeads(header).
                addParamJson(jsonObject.toString()).
                setContentType("application/json").
                setRequestType(1).
                setResponseEncoding("UTF-8").
                setRequestEncoding("UTF-8").
                build();
        try {
            // Blocks until the response arrives and leaves the status and body in info, which is
            // why the tasks call this from doInBackground.
            OkHttpUtil.getDefault(this).doPostSync(info);
            int code = info.getNetCode();
            // Set before any parsing, so a body that fails to parse still yields a bo with this
            // status.
            bo.setResPonseCode(code);
            Log.i("请求", "onSuccess: 请求返回" + code + "____" + url);
            Log.i("请求", "header" + header.keySet().toString());
            Log.i("请求", "body" + map.keySet().toString());
            if (code == 200) {
                String jsonString = info.getRetDetail();
                HashMap re = com.alibaba.fastjson.JSONObject.parseObject(jsonString, HashMap.class);
                // The body's code field, not the HTTP status, picks the branch. For example,
                // status 200 with {"code":403,"message":"x"} saves "x" as loginMessage,
                // broadcasts, and returns bo with code 200 but no message.
                Integer code1 = (Integer) re.get("code");
                String message = (String) re.get("message");
                Log.i("请求", "200 code1:" + code1);
                if (code1 == 403) {
                    // 登录冲突：保存提示信息并广播
                    SharedPreferencesUtils.saveString("loginMessage", message);
                    LoginHelper.broadcastConflict(ProjectApplication.getContext());
                } else {
                    bo.setResPonseMsg(jsonString);
                }
                Log.i("请求", "200 onSuccess:" + jsonString);
            } else {
                // Non-200 responses leave the message unset, so bo carries only the status.
                Log.i("请求", "onSuccess:" + info.getRetDetail());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bo;

    }

    // get请求提交数据代码
    public ResponseBO get(String url, Map<String, String> header, Map<String, String> bodyMap) {
        // Same flow as post, except the map goes through addParams rather than a JSON body and a
        // non-200 response is not logged.
        ResponseBO bo = new ResponseBO();
        HttpInfo info = HttpInfo.Builder().setUrl(url).addHeads(header).addParams(bodyMap)
                .setRequestType(2).setResponseEncoding("UTF-8").setRequestEncoding("UTF-8").build();
        try {
            OkHttpUtil.getDefault(this).doGetSync(info);
            int code = info.getNetCode();
            bo.setResPonseCode(code);
            Log.v("请求", "-----------GET打印----------");
            Log.v("请求", "状态码" + code + "--------");
            Log.v("请求", "get请求地址" + url);
            Log.i("请求", "header" + header.keySet().toString());
            Log.i("请求", "bodyMap" + bodyMap.toString());
            if (code == 200) {
                String jsonString = info.getRetDetail();
                HashMap re = com.alibaba.fastjson.JSONObject.parseObject(jsonString, HashMap.class);
                Integer code1 = (Integer) re.get("code");
                String message = (String) re.get("message");
                Log.i("请求", "200 code1:" + code1);
                if (code1 == 403) {
                    SharedPreferencesUtils.saveString("loginMessage", message);
                    LoginHelper.broadcastConflict(ProjectApplication.getContext());
                } else {
                    bo.setResPonseMsg(jsonString);
                }
                Log.i("请求", "200 onSuccess:" + jsonString);
                Log.v("请求", "get请求返回" + jsonString + "--------");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bo;
    }
}
