/*
 * Lets the user pick one gallery image as a shop logo, previews it in the round image view,
 * uploads it through the presenter and hands the server path back to the caller. Clicking the
 * upload image opens the picker with request code 1, and onActivityResult previews the pick and
 * calls compressPic. compressPic shows a waiting dialog and passes the file path to uploadQyPic on
 * a worker thread. The presenter answers through setPicServerPath, which stores lgo_url, or
 * setFail, which closes the dialog. The back key, back icon and right text each finish with result
 * code USERLOGO and an Intent whose "lgo_url" extra is null until an upload succeeds.
 */
package com.lornelio.lumbering.module.identity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldevel.lib_base.baseMVP.BaseMVPActivity;
import com.meldevel.lib_base.widget.CircleImageView;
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

public class UploadLogoActivity extends BaseMVPActivity<QyContract.IView,QyPresenter>
        implements QyContract.IView , View.OnClickListener {


    /**
     * Sent as the result code rather than a request code, so a caller tells this result apart by
     * resultCode.
     */
    private static final int USERLOGO = 1508;
    private Unbinder unbinder;
    private DialogTimeUtil dialogTimeUtil;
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
    @BindView(R.id.iv_upload)
    CircleImageView mIvUpload;

    /**
     * Server path from the last successful upload; it is null until setPicServerPath runs, and
     * each later upload replaces it.
     */
    private String lgo_url;

    private File newFile;

    @Override
    public void identitySuccess() {

    }

    @Override
    public void qyFail(String msg) {

    }

    @Override
    public void setUserInfo(UserBean bean) {

    }

    @Override
    public void setFail(String msg) {
        // The dialog exists only once compressPic has run, hence the null check.
        if (dialogTimeUtil != null) {
            dialogTimeUtil.dismiss();
        }
    }

    @Override
    public void setPicServerPath(String serverPath) {
        // Closes the waiting dialog opened by compressPic before storing the path that every exit
        // passes back.
        dialogTimeUtil.dismiss();
        this.lgo_url = serverPath;
    }

    @Override
    public void setCompanyPath(String msg) {

    }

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
        setContentView(R.layout.activity_upload_logo);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout.
        unbinder = ButterKnife.bind(this);
        UIUtils.setTouchDelegate(40,mIvPublicBack);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void init() {
        mTvPublicTitle.setText("上传店铺logo");
        mTvRight.setText("保存");
        // The existing logo is shown only when the caller passed a non-empty "logo_url" extra;
        // otherwise the view keeps its layout image.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("logo_url"))) {
            ProjectApplication.getGlide().loadCire(getIntent().getStringExtra("logo_url"),
                    mIvUpload);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields and click listeners; a second unbind would throw.
        unbinder.unbind();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches forResult(1) in onClick, and a cancelled pick arrives without
        // RESULT_OK and changes nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                // With maxSelectNum(1) at most one item comes back, and only the first is
                // previewed and uploaded.
                if (result != null && result.size() > 0) {
                    ProjectApplication.getGlide().loadCire(result.get(0).getPath(), mIvUpload);
                    compressPic(result.get(0));
                }
            }
        }
    }

    private void compressPic(final LocalMedia path) {

        // A new dialog is made for every pick; it is dismissed if the path check below fails,
        // since no upload is then started.
        dialogTimeUtil = new DialogTimeUtil(this);
        dialogTimeUtil.show();

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Only a non-empty real path starting with "/" is uploaded; any other value closes
                // the dialog without an upload.
                if (!TextUtils.isEmpty(path.getRealPath()) && path.getRealPath().startsWith("/")) {
                    newFile = new File(path.getRealPath());
                    LogUtils.LOGE("e","newFile.getPath()=" + newFile.getPath());
                    // The presenter's answer comes back through setPicServerPath or setFail.
                    getPresenter().uploadQyPic(newFile.getPath());
                } else {
                    dialogTimeUtil.dismiss();
                }
            }
        }).start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns the same result as the back icon, and returning true stops the
        // default back handling from finishing the activity a second way.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            setResult(USERLOGO, new Intent()
                    .putExtra("lgo_url", lgo_url));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    @OnClick({R.id.iv_public_back,R.id.tv_right,R.id.iv_upload})
    public void onClick(View v) {
        // Clicks arrive through the binding class, which passes the clicked view so its id picks
        // the case.
        switch (v.getId()) {
            // Save returns whatever lgo_url holds, null when no upload has finished.
            case R.id.tv_right:
                if (!TextUtils.isEmpty(lgo_url)) {
                    setResult(USERLOGO, new Intent()
                            .putExtra("lgo_url", lgo_url));
                    finish();
                } else {
                    setResult(USERLOGO, new Intent()
                            .putExtra("lgo_url", lgo_url));
                    finish();
                }
                break;
            case R.id.iv_upload:
                // Opens a gallery limited to images and one selection; the pick returns to
                // onActivityResult under request code 1.
                PictureSelector.create(UploadLogoActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(1).forResult(1);
                break;
            case R.id.iv_public_back:
                setResult(USERLOGO, new Intent()
                        .putExtra("lgo_url", lgo_url));
                finish();
                break;
        }
    }

}
