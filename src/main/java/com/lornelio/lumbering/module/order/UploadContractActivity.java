/*
 * Lets the user pick up to MAX_PHOTOS contract photos for the order named by the orderId extra,
 * shows them in a three-column grid, and sends them in two steps. The next button opens
 * UploadContractDialog over the picked paths, and its confirm asks the presenter to upload all
 * photos. The presenter answers through setPicServerPath with the server paths, which are then
 * posted with orderId through contractUpload. identitySuccess reports success and closes the
 * screen. The photos list is the one state that the picker result, the grid and the upload all
 * share.
 */
package com.lornelio.lumbering.module.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldevel.lib_base.baseMVP.BaseMVPActivity;
import com.meldevel.lib_base.utils.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lornelio.lumbering.Adapter.ContractPhotoAdapter;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.module.identity.QyContract;
import com.lornelio.lumbering.module.identity.QyPresenter;
import com.lornelio.lumbering.module.my.bean.UserBean;
import com.lornelio.lumbering.utils.GlideEngine;
import com.lornelio.lumbering.widget.UploadContractDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 上传合同: photos of the signed contract of an order (extra orderId) are picked, previewed in
 * UploadContractDialog, uploaded together and then recorded on the order as contractUrl.
 */
public class UploadContractActivity extends BaseMVPActivity<QyContract.IView, QyPresenter> implements QyContract.IView, View.OnClickListener {
    /**
     * Cap on the total number of photos held; it limits both how many the picker may select and
     * how many onActivityResult keeps.
     */
    private static final int MAX_PHOTOS = 9;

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
    @BindView(R.id.tv_jiao)
    TextView mTvJiao;
    @BindView(R.id.tv_ge_sh)
    TextView mTvGeSh;
    @BindView(R.id.rcl_photo)
    RecyclerView mRclPhoto;
    @BindView(R.id.iv_add_photo)
    ImageView mIvAddPhoto;
    @BindView(R.id.tv_next)
    TextView mTvNext;

    private Unbinder unbinder;
    private String orderId;
    /** Local paths of the photos picked so far. */
    private final List<String> photos = new ArrayList<>();
    private ContractPhotoAdapter adapter;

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
        setContentView(R.layout.activity_upload_contract);
        // Binding right after setContentView fills the @BindView fields before initView uses them;
        // the unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // orderId is read once here and is used only later, in setPicServerPath.
        orderId = getIntent().getStringExtra("orderId");
        mTvPublicTitle.setText("上传合同");
        mIvPublicBack.setOnClickListener(this);
        mIvAddPhoto.setOnClickListener(this);
        mTvNext.setOnClickListener(this);
        // The adapter is given the photos list; onActivityResult adds to that list and then calls
        // notifyDataSetChanged.
        adapter = new ContractPhotoAdapter(R.layout.item_contract_add, photos);
        mRclPhoto.setLayoutManager(new GridLayoutManager(this, 3));
        mRclPhoto.setAdapter(adapter);
    }

    @Override
    protected void init() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_public_back:
                finish();
                break;
            case R.id.iv_add_photo:
                if (photos.size() < MAX_PHOTOS) {
                    // The picker may return at most the free slots: with 7 photos held,
                    // maxSelectNum is 9 - 7 = 2. Request code 1 must match the check in
                    // onActivityResult.
                    PictureSelector.create(this)
                            .openGallery(PictureMimeType.ofImage())
                            .imageEngine(GlideEngine.createGlideEngine())
                            .maxSelectNum(MAX_PHOTOS - photos.size())
                            .forResult(1);
                } else {
                    ToastUtil.showToastLong("最多上传" + MAX_PHOTOS + "张");
                }
                break;
            case R.id.tv_next:
                // With no photos the user gets only a toast: no dialog opens and nothing is
                // uploaded.
                if (photos.isEmpty()) {
                    ToastUtil.showToastLong("请先添加合同照片");
                    return;
                }
                UploadContractDialog dialog = new UploadContractDialog(this, photos);
                // The upload starts only when the dialog is confirmed.
                dialog.setOnConfirmListener(() -> getPresenter().uploadQyPicMore(photos));
                dialog.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's own result (request code 1) with RESULT_OK is taken, so a cancelled
        // picker leaves photos unchanged.
        if (resultCode == RESULT_OK && requestCode == 1) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            if (result != null) {
                for (LocalMedia media : result) {
                    // Entries without a real path are skipped, and the size check keeps the total
                    // at MAX_PHOTOS even if the picker returns more than the free slots.
                    if (!TextUtils.isEmpty(media.getRealPath()) && photos.size() < MAX_PHOTOS) {
                        photos.add(media.getRealPath());
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /** The photos are uploaded: their URLs (comma-joined) are recorded on the order. */
    @Override
    public void setPicServerPath(String picServerPath) {
        // This second request links the uploaded pictures to the order; orderId comes from the
        // launching intent.
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("contractUrl", picServerPath);
        getPresenter().contractUpload(params);
    }

    /**
     * Success callback from the presenter: it shows a toast and finishes, which returns to the
     * screen that started this one.
     */
    @Override
    public void identitySuccess() {
        ToastUtil.showToastLong("合同已上传");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy releases the views that were bound in initLayout.
        unbinder.unbind();
    }

    @Override
    public void qyFail(String msg) {
    }

    @Override
    public void setUserInfo(UserBean userBean) {
    }

    @Override
    public void setFail(String msg) {
    }

    @Override
    public void setCompanyPath(String companyPath) {
    }
}
