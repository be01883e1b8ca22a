/*
 * Displays the two ID card images whose URLs arrive in the intent extras "mIvIdCardFront" and
 * "mIvIdCardFrontReverse". Back closes the screen.
 */
package com.lornelio.lumbering.module.identity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lornelio.lumbering.ProjectApplication;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.base.BaseActivity;
import com.lornelio.lumbering.utils.UIUtils;

/**
 * 选择身份证
 */
public class SelectIdActivity extends BaseActivity {

    @BindView(R.id.iv_public_back)
    ImageView mIvPublicBack;
    @BindView(R.id.tv_public_title)
    TextView mTvPublicTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.rl_head)
    RelativeLayout mRlHead;
    @BindView(R.id.tv_dot_num)
    TextView mTvDotNum;
    @BindView(R.id.iv_idCardFront)
    ImageView mIvIdCardFront;
    @BindView(R.id.iv_idCardFrontReverse)
    ImageView mIvIdCardFrontReverse;
    private Unbinder unbinder;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_select_id);
        // Binding has to follow setContentView so the @BindView fields resolve.
        unbinder = ButterKnife.bind(this);
        UIUtils.setTouchDelegate(40, mIvPublicBack);
    }

    @Override
    protected void initView() {
        mTvPublicTitle.setText("身份证");
        // Each image is loaded only when its extra is non-empty. Otherwise the ImageView keeps
        // whatever the layout gave it.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("mIvIdCardFront"))){
            ProjectApplication.getGlide().loadCire(getIntent().getStringExtra("mIvIdCardFront"), mIvIdCardFront);
        }
        if(!TextUtils.isEmpty(getIntent().getStringExtra("mIvIdCardFrontReverse"))){
            ProjectApplication.getGlide().loadCire(getIntent().getStringExtra("mIvIdCardFrontReverse"), mIvIdCardFrontReverse);
        }

    }

    @Override
    protected void init() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife binding created in initLayout.
        unbinder.unbind();
    }

    @OnClick(R.id.iv_public_back)
    public void onClick() {
        finish();
    }

}
