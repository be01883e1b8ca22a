/*
 * Leaves onStart and ondoinBack empty, so subclasses need implement only onSuccess.
 */
package com.lornelio.lumbering.http;

public abstract class ResponseApiImpl implements ResponseApi {
    @Override
    public void onStart() {

    }

    @Override
    public void ondoinBack() {

    }

    @Override
    public abstract void onSuccess(ResponseBO bo);
}
