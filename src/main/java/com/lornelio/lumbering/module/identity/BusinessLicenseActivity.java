/*
 * Lets the user pick one business license image from the gallery and returns its path to the
 * caller under "businness_url" with result code USERIMG. Upload opens PictureSelector with request
 * code 1. A non-empty pick is previewed, stored in businness_url, returned, and the screen closes
 * in one step. The back arrow and the hardware back key both return an empty string under the same
 * key. The right-hand text returns the stored path, or shows a toast and stays while none is
 * stored.
 */
package com.lornelio.lumbering.module.identity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldevel.lib_base.utils.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lornelio.lumbering.ProjectApplication;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.base.BaseActivity;
import com.lornelio.lumbering.utils.GlideEngine;
import com.lornelio.lumbering.utils.UIUtils;

import java.util.List;

public class BusinessLicenseActivity extends BaseActivity {
    /**
     * Result code used on every exit that sets a result. Callers match on it rather than on
     * RESULT_OK.
     */
    private static final int USERIMG = 1506;
    /**
     * Null until a pick returns at least one item. The tv_right handler reads it.
     */
    private String businness_url=null;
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
    @BindView(R.id.iv_business_license)
    ImageView mIvBusinessLicense;
    @BindView(R.id.bt_upload)
    Button mBtUpload;
    private Unbinder unbinder;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_business_license);
        unbinder = ButterKnife.bind(this);
        // Runs after binding, so mIvPublicBack is non-null when it is passed to UIUtils.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 pairs with forResult(1) below. Cancelled picks and other request codes
        // are ignored.
        if (resultCode == RESULT_OK&&requestCode==1) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if(selectList!=null&&selectList.size()>0){
                // The preview uses getPath, while the value stored and returned comes from
                // getRealPath.
                ProjectApplication.getGlide().loadCire(selectList.get(0).getPath(),mIvBusinessLicense);
                businness_url = selectList.get(0).getRealPath();
                setResult(USERIMG, new Intent().putExtra("businness_url", businness_url));
                finish();

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    @OnClick({R.id.iv_public_back, R.id.tv_right, R.id.bt_upload})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_public_back:
                // An empty string, not a missing extra, tells the caller that no image was chosen.
                setResult(USERIMG, new Intent().putExtra("businness_url", ""));
                finish();
                break;
            case R.id.tv_right:
                // TextUtils.isEmpty covers both the initial null and an empty path.
                if (TextUtils.isEmpty(businness_url)) {
                    ToastUtil.showToastLong("请上传营业执照");
                } else {
                    setResult(USERIMG, new Intent().putExtra("businness_url", businness_url));
                    finish();
                }
                break;
            case R.id.bt_upload:
                // maxSelectNum(1) keeps the result to one image, which is why only index 0 is
                // read.
                PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(1)
                        .forResult(1);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        // The hardware back key reports the same empty result as the back arrow, so the caller
        // gets "businness_url" on either exit. Other keys fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(USERIMG, new Intent().putExtra("businness_url", ""));
            finish();
            return true; // 返回true拦截事件传递
        }

        return super.onKeyDown(keyCode, event);

    }
}
