/*
 * Lets the user pick one image, uploads it through QyPresenter and returns the resulting server
 * URL to the caller under the extra "authorization_url" with result code 1510. A URL passed in by
 * the caller is shown first and is returned unchanged if the user leaves without uploading.
 * Picking goes through PictureSelector with request code 1, and onActivityResult previews the
 * first photo and calls compressPic, which opens a progress dialog. setPicServerPath on success or
 * setFail on failure then dismisses that dialog.
 */
package com.lornelio.lumbering.module.identity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldevel.lib_base.baseMVP.BaseMVPActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lornelio.lumbering.ProjectApplication;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.module.my.bean.UserBean;
import com.lornelio.lumbering.utils.DialogTimeUtil;
import com.lornelio.lumbering.utils.GlideEngine;
import com.lornelio.lumbering.utils.LogUtils;
import com.lornelio.lumbering.utils.UIUtils;

import java.io.File;
import java.util.List;

/**
 * 图片要求
 */
public class SellBookActivity extends BaseMVPActivity<QyContract.IView, QyPresenter> implements QyContract.IView , View.OnClickListener{

    private Unbinder unbinder;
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
    /**
     * Created fresh in compressPic for each upload, and null until the first one, which is why
     * setFail checks it.
     */
    private DialogTimeUtil dialogTimeUtil;
    /**
     * Result code passed to setResult on every exit path, used in place of RESULT_OK.
     */
    private static final int USERAUTHORIZATION = 1510;
    private File newFile;
    /**
     * The URL handed back to the caller: the incoming one, replaced by the server path once an
     * upload succeeds, or null if neither exists.
     */
    private String authorization_url;

    @Override
    protected QyPresenter createPresenter() {
        return new QyPresenter();
    }

    @Override
    protected QyContract.IView createView() {
        return this;
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_sell_book);//设置布局

        unbinder = ButterKnife.bind(this);
        UIUtils.setTouchDelegate(40, mIvPublicBack);
    }

    @Override
    protected void initView() {
        // Only a non-empty incoming URL is stored and shown; otherwise authorization_url stays
        // null and is returned as null.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("authorization_url"))) {
            authorization_url = getIntent().getStringExtra("authorization_url");
            ProjectApplication.getGlide().loadCire(getIntent().getStringExtra("authorization_url"), mIvAuthorizationLicense);
        }
    }

    @Override
    protected void init() {
        mTvPublicTitle.setText("图片要求");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switching on resultCode first means a cancelled picker, or any code other than
        // RESULT_OK, changes nothing.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 1:
                        List<LocalMedia> photos = PictureSelector.obtainMultipleResult(data);
                        // Only the first photo is used, which matches the picker's
                        // maxSelectNum(1).
                        if (photos != null && photos.size() > 0) {
                            ProjectApplication.getGlide().loadCire(photos.get(0).getPath(), mIvAuthorizationLicense);
                            compressPic(photos.get(0));

                        }
                        break;
                }
                break;
        }
    }

    @Override
    @OnClick({R.id.iv_public_back, R.id.bt_upload})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_public_back:
                // Leaving by the back button returns the current authorization_url, which may be
                // the caller's original, the uploaded one, or null.
                setResult(USERAUTHORIZATION,new Intent().putExtra("authorization_url",authorization_url));
                finish();
                break;
            case R.id.bt_upload:
                // Request code 1 here must match case 1 in onActivityResult, or the pick is
                // ignored.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(1)
                        .forResult(1);
                break;

        }
    }

    private void compressPic(LocalMedia media) {
        // The dialog is shown before the worker thread starts and is dismissed by
        // setPicServerPath, setFail or the else branch below.
        dialogTimeUtil = new DialogTimeUtil(this);
        dialogTimeUtil.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Only a non-empty absolute real path is uploaded. Otherwise no upload is
                // started and the dialog is dismissed.
                if (!TextUtils.isEmpty(media.getRealPath()) && media.getRealPath().startsWith("/")) {
                    newFile = new File(media.getRealPath());
                    LogUtils.LOGE("e", "newFile.getPath()=" + newFile.getPath());
                    getPresenter().uploadQyPic(newFile.getPath());
                } else {
                    dialogTimeUtil.dismiss();
                }
            }
        }).start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The hardware back key returns the same result as the back button and consumes
                // the event; other keys fall through to default handling.
                setResult(USERAUTHORIZATION,new Intent().putExtra("authorization_url",authorization_url));
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 上传结果
     *
     * @param authorization_url
     */
    @Override
    public void setPicServerPath(String authorization_url) {
        // On success the server URL replaces authorization_url and the screen closes at once,
        // handing that URL back.
        dialogTimeUtil.dismiss();
        this.authorization_url = authorization_url;
        setResult(USERAUTHORIZATION,new Intent().putExtra("authorization_url",this.authorization_url));
        finish();

    }

    @Override
    public void setUserInfo(UserBean userBean) {

    }

    @Override
    public void qyFail(String message) {

    }

    @Override
    public void identitySuccess() {

    }

    /**
     * Failure only dismisses the dialog. The screen stays open with the previous
     * authorization_url, so the user can pick again.
     */
    @Override
    public void setFail(String msg) {
        if (dialogTimeUtil != null) {
            dialogTimeUtil.dismiss();
        }
    }

    @Override
    public void setCompanyPath(String url) {

    }
}
