/*
 * Splash screen built on BaseMVPActivity: initView asks LoadingPresenter for splash data, and the
 * presenter answers through setLoadingInfo or setonFail. With at least one item, that item's
 * Android image is shown with a three-second countdown that can be skipped. With no data or on
 * failure, MainActivity opens at once. Every path out of this screen starts MainActivity and
 * finishes this one.
 */
package com.lornelio.lumbering.UI;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldevel.lib_base.baseMVP.BaseMVPActivity;
import com.lornelio.lumbering.MainActivity;
import com.lornelio.lumbering.ProjectApplication;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.UI.bean.LoadingsBean;
import com.lornelio.lumbering.http.HttpTimeStatisticss;

/**
 * 启动页
 */
public class LoadingActivity extends BaseMVPActivity<LoadingContract.ILoadingView, LoadingPresenter> implements View.OnClickListener, LoadingContract.ILoadingView {

    private ImageView loading;
    private TextView tv_loading;
    private CountDownTimer timer;

    @Override
    protected LoadingPresenter createPresenter() {
        return new LoadingPresenter();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_loading);
    }

    @Override
    protected void initView() {
        // Loading starts here; the reply arrives through setLoadingInfo or setonFail.
        getPresenter().loadings();
        loading = (ImageView) findViewById(R.id.loading);
        tv_loading = (TextView) findViewById(R.id.tv_loading);
        new HttpTimeStatisticss().timeStatisticss(this, "4");
    }

    @Override
    protected void init() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setLoadingInfo(LoadingsBean loadingsBean) {

        // A null bean, a null list and an empty list all fall through to opening MainActivity
        // directly; only the first list item is used.
        if (loadingsBean != null && loadingsBean.getList() != null && loadingsBean.getList().size() > 0) {
            ProjectApplication.getGlide().load(loadingsBean.getList().get(0).getLoadingAndroidUrl(), loading);
            timer = new CountDownTimer(3000, 1000) {
                @Override
                public void onTick(long l) {
                    // Shows whole seconds left, e.g. 2,400 ms left gives 2 before the skip text.
                    tv_loading.setText(l / 1000 + "  跳过");
                }

                @Override
                public void onFinish() {
                    startActivity(new Intent(LoadingActivity.this, MainActivity.class));
                    finish();
                }
            };
            timer.start();
            // The label becomes clickable only here; cancelling first keeps onFinish from starting
            // MainActivity a second time.
            tv_loading.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    timer.cancel();
                    startActivity(new Intent(LoadingActivity.this, MainActivity.class));
                    finish();
                }
            });
        } else {
            startActivity(new Intent(LoadingActivity.this, MainActivity.class));
            finish();
        }
    }

    @Override
    public void setonFail(String msg) {
        // A failed request still leads on to the main screen.
        startActivity(new Intent(LoadingActivity.this, MainActivity.class));
        finish();
    }

    @Override
    protected LoadingContract.ILoadingView createView() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // timer exists only when data arrived; cancelling keeps a pending onFinish from opening
        // MainActivity after this screen is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
