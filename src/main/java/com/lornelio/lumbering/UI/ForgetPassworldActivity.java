/*
 * Shows the forgotten-password layout; every lifecycle hook and the click handler are empty, so
 * the screen has no behaviour of its own.
 */
package com.lornelio.lumbering.UI;

import android.view.View;

import com.lornelio.lumbering.R;
import com.lornelio.lumbering.base.BaseActivity;

public class ForgetPassworldActivity extends BaseActivity {
    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_forget_pwd);
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {

    }

    @Override
    public void onClick(View v) {

    }
}
