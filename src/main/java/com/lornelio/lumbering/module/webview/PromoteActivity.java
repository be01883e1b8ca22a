/*
 * Shows the activity_promote layout and nothing more. The base-class hooks are left empty, and the
 * layout is set straight in onCreate after super.onCreate.
 */
package com.lornelio.lumbering.module.webview;

import android.os.Bundle;
import android.view.View;

import com.lornelio.lumbering.R;
import com.lornelio.lumbering.base.BaseActivity;

public class PromoteActivity extends BaseActivity {

    @Override
    protected void init() {

    }

    @Override
    protected void initLayout() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promote);
    }

    @Override
    public void onClick(View v) {

    }
}
