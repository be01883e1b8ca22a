/*
 * Shows an image-requirements screen where the user picks one image from the gallery and sends its
 * path back to the calling screen. Tapping upload opens PictureSelector with request code 1.
 * onActivityResult matches that code, takes the real path of the first selection, and returns it
 * under the extra "authorization_url" with result code USERAUTHORIZATION before closing. The back
 * arrow returns the same result code with an empty string. Views are bound in initLayout and
 * released in onDestroy through the stored Unbinder.
 */
package com.lornelio.lumbering.module.identity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.base.BaseActivity;
import com.lornelio.lumbering.utils.GlideEngine;
import com.lornelio.lumbering.utils.UIUtils;

import java.util.List;

public class AuthorizationBookActivity extends BaseActivity {
    /**
     * Result code sent to the caller on both exit paths. The caller must match on this value
     * rather than on RESULT_OK.
     */
    private static final int USERAUTHORIZATION = 1509;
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
    @BindView(R.id.iv_authorization_license)
    ImageView mIvAuthorizationLicense;
    @BindView(R.id.bt_upload)
    Button mBtUpload;
    private Unbinder unbinder;
    /**
     * Stays null until a gallery pick returns at least one item.
     */
    private String authorization_url=null;
    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_authorization_book);
        // Must run after setContentView, because binding looks the views up in the inflated
        // layout. The returned Unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this);
        // Runs after binding, so mIvPublicBack is already non-null when it is handed to
        // UIUtils.setTouchDelegate with 40.
        UIUtils.setTouchDelegate(40, mIvPublicBack);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void init() {
        mTvPublicTitle.setText("图片要求");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields and click listeners. A second call would throw, because the
        // binding nulls its target.
        unbinder.unbind();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 pairs with forResult(1) in onClick. A cancelled pick leaves this screen
        // open.
        if (resultCode == RESULT_OK && requestCode == 1) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // A null or empty list also leaves the screen open. With maxSelectNum(1), only index 0
            // is read.
            if(selectList!=null&&selectList.size()>0){
                authorization_url = selectList.get(0).getRealPath();
                setResult(USERAUTHORIZATION, new Intent().putExtra("authorization_url", authorization_url));
                finish();
            }
        }
    }

    @Override
    @OnClick({R.id.iv_public_back, R.id.bt_upload})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_public_back:
                // An empty string, not a missing extra, tells the caller that nothing was chosen.
                setResult(USERAUTHORIZATION, new Intent().putExtra("authorization_url", ""));
                finish();
                break;
            case R.id.bt_upload:
                // The single-image limit means the result list read in onActivityResult has at
                // most one entry to use.
                PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(1)
                        .forResult(1);
                break;
        }
    }
}
