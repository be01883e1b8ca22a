package com.lornelio.lumbering.module.identity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lornelio.lumbering.ProjectApplication;
import com.lornelio.lumbering.module.my.bean.UserBean;
import com.lornelio.lumbering.utils.GlideEngine;

import java.util.List;

/**
 * The ID card screen of the merchant certification: SelectIdActivity's two sides, each tapped to
 * pick and upload a new image. The URLs go back through the preferences idCardFrontUrl and
 * idCardFrontReverseUrl, with result code 1507, when the screen is left.
 */
public class IdCardActivity extends SelectIdActivity implements QyContract.IView {
    /**
     * This is a result code, not a request code. The caller recognises the answer by 1507 and
     * reads both URLs from the preferences.
     */
    private static final int USERCARD = 1507;
    /**
     * These are also the PictureSelector request codes, so onActivityResult maps them straight
     * back to a side.
     */
    private static final int FRONT = 1;
    private static final int REVERSE = 2;

    private final QyPresenter presenter = new QyPresenter();
    /** The side the upload under way belongs to. */
    private int side;
    /** Whether an upload is under way; one side is uploaded at a time. */
    private boolean uploading;

    @Override
    protected void init() {
        presenter.attachView(this);
        mTvPublicTitle.setText("上传身份证");
        mTvRight.setText("保存");
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setOnClickListener(this);
        mIvIdCardFront.setOnClickListener(this);
        mIvIdCardFrontReverse.setOnClickListener(this);
        // The sides the caller already has stand until one is replaced.
        SharedPreferencesUtils.saveString("idCardFrontUrl", text(getIntent().getStringExtra("mIvIdCardFront")));
        SharedPreferencesUtils.saveString("idCardFrontReverseUrl", text(getIntent().getStringExtra("mIvIdCardFrontReverse")));
    }

    /**
     * A null extra is stored as an empty string, so a side the caller lacks reads empty, not null.
     */
    private static String text(String s) {
        return s == null ? "" : s;
    }

    @Override
    public void onClick(View v) {
        if (v == mIvIdCardFront) {
            pick(FRONT);
        } else if (v == mIvIdCardFrontReverse) {
            pick(REVERSE);
        } else if (v == mTvRight) {
            onClick();
        }
    }

    private void pick(int requestCode) {
        // Only one upload runs at a time because side holds a single value. A second pick would
        // send the first answer to the wrong key.
        if (uploading) {
            Toast.makeText(this, "图片上传中", Toast.LENGTH_SHORT).show();
            return;
        }
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .forResult(requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a foreign request leaves the side and its stored URL untouched.
        if (resultCode != RESULT_OK || (requestCode != FRONT && requestCode != REVERSE)) {
            return;
        }
        List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
        if (result == null || result.isEmpty() || TextUtils.isEmpty(result.get(0).getRealPath())) {
            return;
        }
        String path = result.get(0).getRealPath();
        // The local image shows at once, but the stored URL changes only when the upload answers.
        ProjectApplication.getGlide().loadCire(path, requestCode == FRONT ? mIvIdCardFront : mIvIdCardFrontReverse);
        // Set before the upload starts, because setPicServerPath and setFail both read it to
        // choose the key.
        side = requestCode;
        uploading = true;
        presenter.uploadQyPic(path);
    }

    @Override
    public void setPicServerPath(String picServerPath) {
        uploading = false;
        // Only the uploaded side's key is written, so the other side's URL stays as it was.
        SharedPreferencesUtils.saveString(side == FRONT ? "idCardFrontUrl" : "idCardFrontReverseUrl", picServerPath);
    }

    /** Back, the back arrow and save all hand the sides back. */
    @Override
    public void onClick() {
        // Leaving during an upload still answers 1507, with whatever URLs are stored at that
        // moment.
        setResult(USERCARD);
        finish();
    }

    @Override
    public void onBackPressed() {
        onClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void identitySuccess() {
    }

    @Override
    public void qyFail(String msg) {
    }

    @Override
    public void setUserInfo(UserBean userBean) {
    }

    @Override
    public void setFail(String msg) {
        uploading = false;
        String key = side == FRONT ? "idCardFrontUrl" : "idCardFrontReverseUrl";
        // Puts the last stored URL back over the local preview, so the shown image and the saved
        // value agree again.
        ProjectApplication.getGlide().loadCire(SharedPreferencesUtils.getStringData(key), side == FRONT ? mIvIdCardFront : mIvIdCardFrontReverse);
        Toast.makeText(this, TextUtils.isEmpty(msg) ? "图片上传失败" : msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setCompanyPath(String companyPath) {
    }
}
