/*
 * Owns a presenter for a screen: onCreate builds it and attaches the view, which is the activity
 * itself unless createView is overridden. It then runs initLayout, initView and init in that
 * order, and onDestroy detaches the presenter. Subclasses can therefore use getPresenter already
 * in initLayout, and must set the content view there before initView looks up views. It also wires
 * the shared title bar, whose parts are each optional, and a short toast helper.
 */
package com.meldevel.lib_base.baseMVP;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.meldevel.lib_base.R;
import com.meldevel.lib_base.utils.ToastUtil;

/**
 * A screen with a presenter: the presenter is made and attached before the layout is set, and
 * detached (its requests cancelled) when the screen is destroyed. The shared title bar is
 * iv_public_back, tv_public_title and the right-hand tv_right / iv_right.
 */
public abstract class BaseMVPActivity<V extends BaseView, P extends BasePresenter<V>> extends AppCompatActivity {
    private P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        V view = createView();
        // createPresenter may return null for a screen without a presenter, and getPresenter then
        // returns null.
        if (presenter != null) {
            presenter.attachView(view);
        }
        initLayout();
        initView();
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    protected abstract P createPresenter();

    /**
     * The cast is unchecked, so a subclass that does not itself implement V must override this
     * method.
     */
    @SuppressWarnings("unchecked")
    protected V createView() {
        return (V) this;
    }

    protected abstract void initLayout();

    protected abstract void initView();

    protected abstract void init();

    public P getPresenter() {
        return presenter;
    }

    public void setTitle(String title) {
        setTitle(title, null, 0);
    }

    public void setTitle(String title, String rightText, int rightIconRes) {
        View back = findViewById(R.id.iv_public_back);
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }
        TextView titleView = findViewById(R.id.tv_public_title);
        if (titleView != null) {
            titleView.setText(title);
        }
        TextView right = findViewById(R.id.tv_right);
        // The right text and icon appear only when they are given, and both call setRightOnclick,
        // which does nothing until it is overridden. setTitle(title) passes null and 0, so it sets
        // only the back button and the title.
        if (right != null && !TextUtils.isEmpty(rightText)) {
            right.setText(rightText);
            right.setVisibility(View.VISIBLE);
            right.setOnClickListener(this::setRightOnclick);
        }
        ImageView rightIcon = findViewById(R.id.iv_right);
        if (rightIcon != null && rightIconRes != 0) {
            rightIcon.setImageResource(rightIconRes);
            rightIcon.setVisibility(View.VISIBLE);
            rightIcon.setOnClickListener(this::setRightOnclick);
        }
    }

    public void setRightOnclick(View view) {
    }

    public void showToast(String msg) {
        ToastUtil.showToastShort(this, msg);
    }
}
