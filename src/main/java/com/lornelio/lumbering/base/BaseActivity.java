/*
 * Fixes the creation order for subclass screens and offers one way to fill the common title bar.
 * Any part of that bar may be missing from a subclass layout.
 */
package com.lornelio.lumbering.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lornelio.lumbering.R;

/**
 * A plain screen: onCreate runs initLayout, initView, then init. set_title fills the shared title
 * bar (iv_public_back, tv_public_title, tv_right).
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initLayout must call setContentView, because initView and set_title look views up by id
        // right after it.
        initLayout();
        initView();
        init();
    }

    protected abstract void initLayout();

    protected abstract void initView();

    protected abstract void init();

    @Override
    public void onClick(View v) {
    }

    public void set_title(String title) {
        // The back arrow defaults to finish().
        set_title(title, v -> finish());
    }

    public void set_title(String title, View.OnClickListener backListener) {
        set_title(title, null, backListener, null);
    }

    public void set_title(String title, String rightText, View.OnClickListener backListener, View.OnClickListener rightListener) {
        View back = findViewById(R.id.iv_public_back);
        // Each title bar part is optional; a layout without one skips it instead of failing.
        if (back != null) {
            back.setOnClickListener(backListener);
        }
        TextView titleView = findViewById(R.id.tv_public_title);
        if (titleView != null) {
            titleView.setText(title);
        }
        TextView right = getRightView();
        if (right != null) {
            right.setText(rightText);
            // A null or empty rightText hides the right view entirely; any other text shows it.
            right.setVisibility(TextUtils.isEmpty(rightText) ? View.GONE : View.VISIBLE);
            right.setOnClickListener(rightListener);
        }
    }

    public TextView getRightView() {
        return findViewById(R.id.tv_right);
    }
}
