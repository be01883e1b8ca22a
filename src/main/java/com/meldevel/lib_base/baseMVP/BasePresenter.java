/*
 * Holds the attached view and the RxJava subscriptions started for it. After detachView, getView
 * returns null, so callbacks must check for that. clear leaves the CompositeDisposable usable, so
 * the presenter can be attached again.
 */
package com.meldevel.lib_base.baseMVP;

import com.meldevel.lib_base.utils.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BasePresenter<V extends BaseView> {
    private V view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void attachView(V view) {
        this.view = view;
    }

    /**
     * Drops the view and cancels the requests still running for it.
     */
    public void detachView() {
        view = null;
        disposables.clear();
    }

    public V getView() {
        return view;
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void toast(String msg) {
        ToastUtil.showToastLong(msg);
    }
}
