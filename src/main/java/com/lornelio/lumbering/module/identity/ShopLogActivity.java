/*
 * Shows the shop's current logo and lets the user pick a new image, which is uploaded through
 * QyPresenter. The resulting URL is then sent to the presenter's updateAuthInfo along with the
 * stored tenant id. The back button returns lgo_url under "lgo_url" with result code 1508. Both
 * the replace text and the logo image open the one-image picker with request code 1.
 * onActivityResult then previews the pick, opens the progress dialog and starts compressPic, and
 * setPicServerPath or setFail closes the dialog.
 */
package com.lornelio.lumbering.module.identity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldevel.lib_base.baseMVP.BaseMVPActivity;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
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
import java.util.HashMap;
import java.util.List;

/**
 * 店铺logo
 */
public class ShopLogActivity extends BaseMVPActivity<QyContract.IView, QyPresenter> implements QyContract.IView , View.OnClickListener{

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
    @BindView(R.id.iv_upload)
    CircleImageView mIvUpload;
    /**
     * Created in onActivityResult just before compressPic and null until the first pick, which is
     * why setFail checks it.
     */
    private DialogTimeUtil dialogTimeUtil;
    private static final int USERLOGO = 1508;
    private File newFile;
    /**
     * Holds the picked file's local real path after a pick, then the server URL after a successful
     * upload; it is null until a pick.
     */
    private String lgo_url;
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
        setContentView(R.layout.activity_shop_log);//设置布局

        unbinder = ButterKnife.bind(this);
        UIUtils.setTouchDelegate(40, mIvPublicBack);
    }

    @Override
    protected void initView() {
        mTvPublicTitle.setText("店铺logo");
        // The incoming URL is only displayed and never copied into lgo_url, so leaving without a
        // pick returns null.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("logo_url"))) {
            ProjectApplication.getGlide().loadCire(getIntent().getStringExtra("logo_url"), mIvUpload);
        }
        findViewById(R.id.tv_replace).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureSelector.create(ShopLogActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(1)
                        .forResult(1);
            }
        });
        findViewById(R.id.iv_upload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureSelector.create(ShopLogActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(1)
                        .forResult(1);
            }
        });
    }

    @Override
    protected void init() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @OnClick(R.id.iv_public_back)
    public void onClick() {
        // Either branch returns the current lgo_url with code 1508, whether that is null, a local
        // path or the server URL.
        if (!TextUtils.isEmpty(lgo_url)) {
            setResult(USERLOGO,new Intent().putExtra("lgo_url",lgo_url));
            finish();
        } else {
            setResult(USERLOGO,new Intent().putExtra("lgo_url",lgo_url));
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 1:
                        List<LocalMedia> photos = PictureSelector.obtainMultipleResult(data);
                        if (photos != null && photos.size() > 0) {
                            ProjectApplication.getGlide().loadCire(photos.get(0).getPath(), mIvUpload);
                            // Set to the local path before the upload, so backing out mid-upload
                            // returns that path rather than a server URL.
                            lgo_url=photos.get(0).getRealPath();
                            // Unlike SellBookActivity, the dialog is opened here, so compressPic
                            // only has to dismiss it when the path is rejected.
                            dialogTimeUtil = new DialogTimeUtil(this);
                            dialogTimeUtil.show();
                            compressPic(photos.get(0));

                        }
                        break;
                }
                break;
        }
    }
    private void compressPic(LocalMedia media) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Only a non-empty absolute real path is uploaded. Otherwise no upload is
                // started and the dialog is dismissed.
                if (!TextUtils.isEmpty(media.getRealPath()) && media.getRealPath().startsWith("/")) {
                    newFile = new File(media.getRealPath());
                    LogUtils.LOGE("e", "newFile.getPath()=" + newFile.getPath());
                    // The upload starts on this worker thread. A real path that is empty or does
                    // not start with "/" (for example "img.jpg") skips it.
                    getPresenter().uploadQyPic(newFile.getPath());
                } else {
                    dialogTimeUtil.dismiss();
                }
            }
        }).start();
    }

    /**
     * 上传结果
     *
     * @param logo_url
     */
    @Override
    public void setPicServerPath(String logo_url) {
        // On success the screen stays open: the server URL replaces lgo_url and goes into the
        // update map with the tenantId read from shared preferences as its id.
        dialogTimeUtil.dismiss();
        this.lgo_url = logo_url;
        HashMap<String,String> map=new HashMap<>();
        map.put("tennatLogoUrl",this.lgo_url);
        map.put("id", SharedPreferencesUtils.getStringData("tenantId"));
        getPresenter().updateAuthInfo(map);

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
     * Failure only closes the dialog, and lgo_url keeps the local path set in onActivityResult.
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

    @Override
    public void onClick(View view) {

    }
}
