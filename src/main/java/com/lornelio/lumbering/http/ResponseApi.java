/*
 * Task callbacks: onStart, then ondoinBack before sending, then onSuccess with the ResponseBO.
 */
package com.lornelio.lumbering.http;

public interface ResponseApi {
    public void onStart();

    public void ondoinBack();

    public void onSuccess(ResponseBO bo);
}
