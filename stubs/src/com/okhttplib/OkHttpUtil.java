/*
 * Stand-in for okhttplib (com.okhttplib), which no registry serves: only the members this project
 * calls, written from its calls; the requests go through okhttp3.
 */
package com.okhttplib;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Blocking requests: the status and body land on the HttpInfo; a connection failure leaves
 * status 0.
 */
public class OkHttpUtil {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private static final OkHttpUtil DEFAULT = new OkHttpUtil();

    /**
     * The request tag is ignored and one shared instance serves every caller, whereas okhttplib
     * files requests under their tag so they can be cancelled together.
     */
    public static OkHttpUtil getDefault(Object requestTag) {
        return DEFAULT;
    }

    public void doPostSync(HttpInfo info) {
        String body = info.paramJson != null ? info.paramJson : "{}";
        execute(info, newRequest(info, HttpUrl.get(info.url))
                .post(RequestBody.create(MediaType.get(info.contentType + "; charset=utf-8"), body)));
    }

    public void doGetSync(HttpInfo info) {
        HttpUrl.Builder url = HttpUrl.get(info.url).newBuilder();
        for (Map.Entry<String, String> param : info.params.entrySet()) {
            url.addQueryParameter(param.getKey(), param.getValue());
        }
        execute(info, newRequest(info, url.build()).get());
    }

    private static Request.Builder newRequest(HttpInfo info, HttpUrl url) {
        Request.Builder request = new Request.Builder().url(url);
        for (Map.Entry<String, String> head : info.heads.entrySet()) {
            if (head.getValue() != null) {
                request.header(head.getKey(), head.getValue());
            }
        }
        return request;
    }

    private static void execute(HttpInfo info, Request.Builder request) {
        try (Response response = CLIENT.newCall(request.build()).execute()) {
            info.setResult(response.code(), response.body() == null ? null : response.body().string());
        } catch (IOException e) {
            info.setResult(0, e.getMessage());
        }
    }
}
