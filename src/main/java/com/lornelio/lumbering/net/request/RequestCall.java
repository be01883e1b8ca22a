package com.lornelio.lumbering.net.request;

/**
 * The call an OkHttpRequestBuilder builds (its url, tag, params and headers); no builder
 * subclass exists, so nothing builds one yet.
 */
public abstract class RequestCall {
}
