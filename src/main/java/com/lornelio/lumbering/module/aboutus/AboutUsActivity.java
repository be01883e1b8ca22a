/*
 * Shows the app label and the installed version name, both read from the package manager, in
 * BaseActivity's setup order.
 */
package com.lornelio.lumbering.module.aboutus;

import android.content.pm.PackageManager;
import android.widget.TextView;

import com.lornelio.lumbering.R;
import com.lornelio.lumbering.base.BaseActivity;

/**
 * 关于我们: the app's name and version, as the installed package gives them.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_about_us);
    }

    @Override
    protected void initView() {
        set_title("关于我们");
        ((TextView) findViewById(R.id.tv_app_name)).setText(getApplicationInfo().loadLabel(getPackageManager()));
        String version;
        // Looks up the app's own package. The checked exception must still be caught; if it is
        // thrown, the label shows only "版本号 V".
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        ((TextView) findViewById(R.id.tv_version)).setText("版本号 V" + version);
    }

    @Override
    protected void init() {
    }
}
