package com.meldevel.lib_base.baseMVP;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A fragment with a presenter. initView returns the root, which subclasses keep in MainView so
 * that a fragment shown again reuses it. onVisibleChanged reports a hidden fragment shown again
 * (true) or a shown one hidden (false); the first showing and every return to the screen are
 * onResume's, which the subclasses load in as well.
 */
public abstract class BaseMVPFragment<V extends BaseView, P extends BasePresenter<V>> extends Fragment {
    protected View MainView;
    private P presenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The presenter outlives a re-created view: it is made once per fragment but reattached
        // every time onCreateView runs.
        if (presenter == null) {
            presenter = createPresenter();
        }
        if (presenter != null) {
            presenter.attachView(createView());
        }
        View root = initView(inflater);
        // A reused MainView can still hang on its old parent, and returning a view that already
        // has a parent makes adding it throw.
        if (root != null && root.getParent() instanceof ViewGroup) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
        initData(savedInstanceState);
        return root;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hidden changes while the fragment is not resumed are not reported.
        if (isResumed()) {
            onVisibleChanged(!hidden);
        }
    }

    @Override
    public void onDestroy() {
        // Requests are cancelled only when the fragment is destroyed, not when its view is.
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    protected abstract P createPresenter();

    protected abstract V createView();

    public abstract View initView(LayoutInflater inflater);

    protected abstract void initData(Bundle savedInstanceState);

    protected void onVisibleChanged(boolean isVisible) {
    }

    public P getPresenter() {
        return presenter;
    }
}
