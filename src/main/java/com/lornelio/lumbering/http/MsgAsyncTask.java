/*
 * Runs one POST through HttpUtilpost as a task whose target is the calling Activity, held weakly.
 * The callbacks run in order: onStart, then ondoinBack, then onSuccess with the ResponseBO. If the
 * Activity has been collected, WeakAsyncTask skips them and no request is sent.
 */
package com.lornelio.lumbering.http;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MsgAsyncTask extends WeakAsyncTask<Void, Void, ResponseBO, android.content.Context> {
    private static Context activity;
    private Map<String, String> header = new HashMap<>();
    private Map<String, String> bodyMap = new HashMap<>();
    private ResponseApi api;
    private String url;

    /**
     * Token variant: sends the token as x-token beside client=APP, and uses the caller's map as
     * the body as it is.
     */
    public MsgAsyncTask(Activity activity, String url, String token, Map<String, String> map, ResponseApi api) {
        super(activity);
        this.bodyMap = map;
        this.api = api;
        this.url = url;
        header.put("client", "APP");
        header.put("x-token", token);
    }

    /**
     * Token-less variant, used by the login, registration and password calls, sends only
     * client=APP.
     */
    public MsgAsyncTask(Activity activity, String url, Map<String, String> map, ResponseApi api) {
        super(activity);
        this.bodyMap = map;
        this.api = api;
        this.url = url;
        header.put("client", "APP");

    }

    @Override
    protected void onPreExecute(Context context) {
        super.onPreExecute(context);
        api.onStart();

    }

    @Override
    protected ResponseBO doInBackground(Context context, Void... voids) {
        api.ondoinBack();
        return HttpUtilpost.getInstance().post(url, this.header, this.bodyMap);
    }

    @Override
    protected void onPostExecute(Context context, ResponseBO responseBO) {
        super.onPostExecute(context, responseBO);
        api.onSuccess(responseBO);
    }
}
