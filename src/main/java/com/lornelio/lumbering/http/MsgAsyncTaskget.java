/*
 * GET counterpart of MsgAsyncTask. The caller supplies the whole header map, so no client or
 * x-token header is added here, and the body map becomes request parameters via HttpUtilpost.get.
 * The same onStart, ondoinBack, onSuccess sequence runs, and it is skipped entirely once the
 * Activity is gone.
 */
package com.lornelio.lumbering.http;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MsgAsyncTaskget extends WeakAsyncTask<Void, Void, ResponseBO, android.content.Context>{
    private Map<String, String> header = new HashMap<>();
    private Map<String, String> bodyMap = new HashMap<>();
    private ResponseApi api;
    private String url;

    public MsgAsyncTaskget(Activity activity, String url, Map<String, String> header, Map<String, String> map, ResponseApi api) {
        super(activity);
        this.header =header;
        this.bodyMap = map;
        this.api = api;
        this.url = url;
    }

    @Override
    protected void onPreExecute(Context context) {
        super.onPreExecute(context);
        api.onStart();

    }

    @Override
    protected ResponseBO doInBackground(Context context, Void... voids) {
        api.ondoinBack();
        return HttpUtilpost.getInstance().get(url, this.header, this.bodyMap);
    }

    @Override
    protected void onPostExecute(Context context, ResponseBO responseBO) {
        super.onPostExecute(context, responseBO);
        api.onSuccess(responseBO);
    }
}
