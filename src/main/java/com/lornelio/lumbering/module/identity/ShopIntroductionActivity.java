/*
 * Edits a shop's introduction text and returns it to the caller under the extra "introduction"
 * with result code 1509. The text passed in under the same extra pre-fills the editor unless it is
 * empty or equals the fixed prompt string. The save action returns only non-empty trimmed text and
 * otherwise shows a toast. The back button returns whatever has been typed, even an empty string.
 */
package com.lornelio.lumbering.module.identity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldevel.lib_base.utils.ToastUtil;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.base.BaseActivity;
import com.lornelio.lumbering.utils.UIUtils;

/**
 * 店铺简介
 */
public class ShopIntroductionActivity extends BaseActivity {

    private Unbinder unbinder;
    private static final int USERINTRODUCTION = 1509;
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
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_nums)
    TextView mTvNums;
    private  String introduction=null;
    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_shop_introduction);//设置布局

        unbinder = ButterKnife.bind(this);
        UIUtils.setTouchDelegate(40, mIvPublicBack);
    }

    @Override
    protected void init() {
        mTvPublicTitle.setText("填写店铺简介");
        mTvRight.setText("保存");

        // Skips the fixed prompt string, so when the caller passes exactly that prompt the editor
        // starts empty instead of holding it.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("introduction"))&&!getIntent().getStringExtra("introduction").equals("请点击编辑店铺简介")) {
            mEtContent.setText(getIntent().getStringExtra("introduction"));
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    @OnClick({R.id.iv_public_back, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_public_back:
                // Back returns the trimmed text without any check, so an empty string can come
                // back; unlike save, it never keeps the screen open.
                setResult(USERINTRODUCTION,new Intent().putExtra("introduction",mEtContent.getText().toString().trim()));//把传递的值进行下发
                finish();
                break;
            case R.id.tv_right:
                // Trimming first makes whitespace-only input count as empty. For example, "  "
                // shows the toast and the screen stays open.
                if(!TextUtils.isEmpty(mEtContent.getText().toString().trim())){
                    setResult(USERINTRODUCTION,new Intent().putExtra("introduction",mEtContent.getText().toString().trim()));//把传递的值进行下发
                    finish();
                }else {
                    ToastUtil.showToastLong("请填写店铺简介");
                }

                break;

        }
    }
}
