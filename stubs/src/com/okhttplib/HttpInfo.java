/*
 * Stand-in for okhttplib (com.okhttplib), which no registry serves: only the members this project
 * calls, written from its calls; OkHttpUtil sends the request through okhttp3.
 */
package com.okhttplib;

import java.util.HashMap;
import java.util.Map;

/**
 * One request (address, heads, query parameters or a JSON body) and, once sent, its HTTP status
 * and body.
 */
public class HttpInfo {
    final String url;
    final Map<String, String> heads;
    final Map<String, String> params;
    final String paramJson;
    final String contentType;
    private int netCode;
    private String retDetail;

    private HttpInfo(Builder builder) {
        url = builder.url;
        heads = builder.heads;
        params = builder.params;
        paramJson = builder.paramJson;
        contentType = builder.contentType;
    }

    public static Builder Builder() {
        return new Builder();
    }

    public int getNetCode() {
        return netCode;
    }

    public String getRetDetail() {
        return retDetail;
    }

    void setResult(int netCode, String retDetail) {
        this.netCode = netCode;
        this.retDetail = retDetail;
    }

    public static class Builder {
        private String url;
        private final Map<String, String> heads = new HashMap<>();
        private final Map<String, String> params = new HashMap<>();
        private String paramJson;
        private String contentType = "application/json";

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder addHeads(Map<String, String> heads) {
            if (heads != null) {
                this.heads.putAll(heads);
            }
            return this;
        }

        public Builder addParams(Map<String, String> params) {
            if (params != null) {
                this.params.putAll(params);
            }
            return this;
        }

        public Builder addParamJson(String json) {
            paramJson = json;
            return this;
        }

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        /**
         * The request type is given by the call that sends it (doPostSync / doGetSync).
         */
        public Builder setRequestType(int type) {
            return this;
        }

        /**
         * Bodies are read and written as UTF-8.
         */
        public Builder setResponseEncoding(String encoding) {
            return this;
        }

        public Builder setRequestEncoding(String encoding) {
            // The encoding is dropped and request bodies go out as UTF-8, where the library
            // encodes with the one given.
            return this;
        }

        public HttpInfo build() {
            return new HttpInfo(this);
        }
    }
}
