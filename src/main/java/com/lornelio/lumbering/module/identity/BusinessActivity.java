/*
 * Displays a business license image whose URL arrives in the launching intent under
 * "businness_url", with a back arrow that closes the screen. It returns no result to the caller.
 * Its one click listener is attached in initView, because the binding sets none.
 */
package com.lornelio.lumbering.module.identity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lornelio.lumbering.ProjectApplication;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.base.BaseActivity;
import com.lornelio.lumbering.utils.UIUtils;

public class BusinessActivity extends BaseActivity {

    @BindView(R.id.iv_public_back)
    ImageView mIvPublicBack;
    @BindView(R.id.tv_public_title)
    TextView mTvPublicTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_dot_num)
    TextView mTvDotNum;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.rl_head)
    RelativeLayout mRlHead;
    @BindView(R.id.iv_business_license)
    ImageView mIvBusinessLicense;
    private Unbinder unbinder;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_business);
        // Binding needs the content view to be set first. The Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        UIUtils.setTouchDelegate(40, mIvPublicBack);
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        mTvPublicTitle.setText("营业执照");
        // A null or empty extra leaves the image view as laid out. Otherwise the same extra is
        // read again and loaded through the application's Glide wrapper with loadCire.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("businness_url"))){
            ProjectApplication.getGlide().loadCire(getIntent().getStringExtra("businness_url"),mIvBusinessLicense);
        }
        // The binding attaches no click listener, so it is added here. This back arrow closes
        // without setting any result.
        mIvPublicBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound fields. A second unbind would throw, because the binding clears its
        // target.
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {

    }
}
