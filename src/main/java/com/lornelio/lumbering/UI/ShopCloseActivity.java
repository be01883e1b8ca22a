/*
 * Shows a static page saying the shop is closed. initView binds the header views with ButterKnife,
 * init sets the title and makes the back icon close the page, and onDestroy releases the bindings.
 * init uses the bound fields, so it relies on initView having run first.
 */
package com.lornelio.lumbering.UI;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lornelio.lumbering.R;
import com.lornelio.lumbering.base.BaseActivity;

/**
 * 店铺已关闭页面
 */
public class ShopCloseActivity extends BaseActivity {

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
    /**
     * Held so onDestroy can release the views bound in initView.
     */
    private Unbinder unbinder;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_shop_close);
    }

    @Override
    protected void initView() {
        // Binding looks the views up in the activity's window, so it has to come after initLayout
        // has set the content view.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        mTvPublicTitle.setText("店铺已关闭");
        mIvPublicBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Intentionally empty: the back icon has its own listener set in init and no other view is
     * clicked.
     */
    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinder.unbind clears the bound fields; calling it a second time would throw.
        unbinder.unbind();
    }
}
