package com.lornelio.lumbering.http;

import io.reactivex.disposables.Disposable;

/**
 * Callback contract for reactive requests: onFail reports a business error, while onError reports
 * a thrown exception.
 */
public interface RequestMuyeCallBack<T> {
    /**
     * 数据返回成功
     *
     * @param response
     */
    public void onNext(T response);

    /**
     * 请求异常
     *
     * @param e
     */
    public void onError(Throwable e);

    /**
     * 请求完成
     */
    public void onCompleted();

    /**
     * 订阅时回调
     * @param disposable
     */
    public void onSubscribe(Disposable disposable);

    /**
     * 请求错误
     * @param message
     */
    public void onFail(String message);
}
