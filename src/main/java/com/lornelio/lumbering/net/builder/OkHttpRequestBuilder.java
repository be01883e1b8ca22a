/*
 * Declares a fluent builder for an HTTP request. Subclasses fill the protected url, tag, params
 * and headers fields, each setter returns the builder for chaining, and build turns the collected
 * values into a RequestCall.
 */
package com.lornelio.lumbering.net.builder;

import com.lornelio.lumbering.net.request.RequestCall;

import java.util.Map;

/**
 * Okhttp请求参数配置
 */

public abstract class OkHttpRequestBuilder {

    protected String url;
    protected Object tag;
    protected Map<String, String> params; // 请求参数信息
    protected Map<String, String> headers; // 请求header信息

    public abstract OkHttpRequestBuilder tag(Object tag);

    public abstract OkHttpRequestBuilder url(String url);

    public abstract OkHttpRequestBuilder headers(Map<String, String> headers);

    public abstract OkHttpRequestBuilder addHeader(String key, String val);

    public abstract OkHttpRequestBuilder params(Map<String, String> params);

    public abstract OkHttpRequestBuilder addParams(String key, String val);

    public abstract RequestCall build();
}
