/*
 * Screen that only inflates its layout. Every BaseActivity hook here is empty, so it binds no
 * views and handles no clicks.
 */
package com.lornelio.lumbering.module.home;

import android.os.Bundle;
import android.view.View;

import com.lornelio.lumbering.R;
import com.lornelio.lumbering.base.BaseActivity;

public class HomeFuturesActivity extends BaseActivity {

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
    public void onClick(View v) {

    }

    /**
     * The layout is set here after super.onCreate, rather than through the empty initLayout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_futures);
    }
}
