/*
 * Shows one ordered good and lets the user write a problem description of up to 100 characters,
 * attach pictures and videos, and submit an after-sales appeal through QyPresenter. initView fills
 * the header from the goods bean in the intent, and it also loads any earlier description and any
 * comma-separated picture and video URLs. Each pick uploads through the presenter while a wait
 * dialog shows. switchType is set at pick time and tells setPicServerPath which adapter gets the
 * returned URL. Submit merges the list and adapter URLs, removes duplicates, joins them with
 * commas, and sends either a new appeal or an update, chosen by the type extra.
 */
package com.lornelio.lumbering.module.order;

import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.meldevel.lib_base.baseMVP.BaseMVPActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lornelio.lumbering.Adapter.AfterSalesAdapter;
import com.lornelio.lumbering.Adapter.AfterVideoAdapter;
import com.lornelio.lumbering.Adapter.Sku2Adapter;
import com.lornelio.lumbering.ProjectApplication;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.bean.SkuBean;
import com.lornelio.lumbering.custom.CustomGridView;
import com.lornelio.lumbering.module.identity.QyContract;
import com.lornelio.lumbering.module.identity.QyPresenter;
import com.lornelio.lumbering.module.identity.adapter.QyAdapter;
import com.lornelio.lumbering.module.my.bean.UserBean;
import com.lornelio.lumbering.module.order.bean.OrderBean;
import com.lornelio.lumbering.utils.ActivityManager;
import com.lornelio.lumbering.utils.DialogTimeUtil;
import com.lornelio.lumbering.utils.GlideEngine;
import com.lornelio.lumbering.utils.LogUtils;
import com.lornelio.lumbering.utils.UIUtils;
import com.lornelio.lumbering.widget.AfterSalesDialog;
import com.xianwan.sdklibrary.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AfterComplaintActivity extends BaseMVPActivity<QyContract.IView, QyPresenter> implements QyContract.IView, View.OnClickListener,
        QyAdapter.OnQyChooseListener {

    @BindView(R.id.iv_public_back)
    ImageView mIvPublicBack;
    @BindView(R.id.tv_public_title)
    TextView mTvPublicTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.tv_goods)
    TextView mTvGoods;
    @BindView(R.id.rl_head)
    RelativeLayout mRlHead;
    @BindView(R.id.tv_unit)
    TextView mTvUnit;
    @BindView(R.id.totalInventory_goodsUnit)
    TextView mTotalInventoryGoodsUnit;
    @BindView(R.id.tv_container)
    TextView mTvContainer;
    @BindView(R.id.tv_dao_gang)
    TextView mTvDaoGang;
    @BindView(R.id.tv_chang_unit)
    TextView mTvChangUnit;
    @BindView(R.id.chang_totalInventory_goodsUnit)
    TextView mChangTotalInventoryGoodsUnit;
    @BindView(R.id.tv_chang_container)
    TextView mTvChangContainer;
    @BindView(R.id.tv_dao_chang)
    TextView mTvDaoChang;
    @BindView(R.id.tv_sales_good)
    TextView mTvSalesGood;
    @BindView(R.id.iv_futures)
    ImageView mIvFutures;
    @BindView(R.id.iv_futures1)
    ImageView mIvFutures1;
    @BindView(R.id.ll_money)
    LinearLayout mLlMoney;
    @BindView(R.id.ll_money1)
    LinearLayout mLlMoney1;
    @BindView(R.id.ll_specification)
    RelativeLayout mLlSpecification;
    @BindView(R.id.iv_goods)
    ImageView mIvGoods;
    @BindView(R.id.rl_goods)
    RelativeLayout mRlGoods;
    @BindView(R.id.hot_home_sku)
    CustomGridView mHotHomeSku;
    @BindView(R.id.rl_bottom)
    RelativeLayout mRlBottom;
    @BindView(R.id.rl_home)
    RelativeLayout mRlHome;
    @BindView(R.id.tv_nums)
    TextView mTvNums;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.iv_add_photo)
    ImageView mIvAddPhoto;
    @BindView(R.id.rcl_photo)
    RecyclerView mRclPhoto;
    @BindView(R.id.tv_dot_num)
    TextView mTvDotNum;
    @BindView(R.id.iv_add_video)
    ImageView mIvAddVideo;
    @BindView(R.id.rcl_video)
    RecyclerView mRclVideo;
    @BindView(R.id.iv_submit)
    ImageView mIvSubmit;
    /**
     * Set in initLayout and released in onDestroy, so onDestroy relies on initLayout having run
     * first.
     */
    private Unbinder unbinder;
    private AfterVideoAdapter afterVideoAdapter;
    private AfterSalesAdapter afterSalesAdapter;
    /**
     * Replaced in initView by the goods extra, which is then used without a null check, so the
     * extra must be present.
     */
    private OrderBean.ListDTO hotGoodsBean = new OrderBean.ListDTO();
    /**
     * Picture URLs. The list is handed to afterSalesAdapter when the adapter is built, filled from
     * the goods' earlier pictures, shortened by clickPhoto, and rebuilt without duplicates on
     * submit.
     */
    private ArrayList<String> uploadUrl = new ArrayList<>();
    /**
     * Video URLs, handled the same way as uploadUrl but with afterVideoAdapter.
     */
    private ArrayList<String> uploadVideoUrl = new ArrayList<>();
    /**
     * 1 means the pending upload is a picture and 2 means a video. onActivityResult writes it and
     * setPicServerPath reads it to choose the adapter that receives the server URL, so it always
     * reflects the most recent pick.
     */
    private int switchType = 1;
    private File newFile;
    /**
     * Wait dialog for the current upload. A new one is created for each pick, and it is dismissed
     * when the upload succeeds or in setFail.
     */
    private DialogTimeUtil dialogTimeUtil;
    /**
     * Intent extra that chooses the submit call. "1" creates an appeal, "2" updates one by id, and
     * any other non-empty value updates by id and also sets processStatus to 1. An empty value
     * sends nothing.
     */
    private String type;

    @Override
    protected QyContract.IView createView() {
        return this;
    }

    @Override
    protected QyPresenter createPresenter() {
        return new QyPresenter();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_after_complaint);
        // Binding has to come after setContentView so that ButterKnife can find the views by id.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        hotGoodsBean = (OrderBean.ListDTO) intent.getSerializableExtra("goods");
        type = intent.getStringExtra("type");
        UIUtils.setTouchDelegate(40, mIvPublicBack);
        mTvPublicTitle.setText("售后申诉");
        mIvPublicBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mIvAddPhoto.setOnClickListener(this);
        mIvSubmit.setOnClickListener(this);
        mTvGoods.setText(hotGoodsBean.getGoodsName());
        // Category "1" shows two price rows: a dollar container price and a yuan per-cubic price.
        // Every other category hides the first row and puts the plain sales price in the second.
        if ("1".equals(hotGoodsBean.getCategoryId())) {
            mTvDaoGang.setText("到港价");
            mTvUnit.setText("$ ");
            mTvContainer.setText(" /千板尺");
            mTotalInventoryGoodsUnit.setText(String.valueOf(hotGoodsBean.getSalesContainerPrice()));
            mTvDaoChang.setText("云仓价");
            mTvChangUnit.setText("¥ ");
            mTvChangContainer.setText(" /立方");
            mChangTotalInventoryGoodsUnit.setText(hotGoodsBean.getSalesCubePrice());
        } else {
            mLlMoney.setVisibility(View.GONE);
            mTvChangUnit.setText("¥ ");
            mTvChangContainer.setText(" /立方");
            mChangTotalInventoryGoodsUnit.setText(hotGoodsBean.getSalesPrice());

        }
        LogUtils.LOGE("e", "data saleType=" + hotGoodsBean.getSaleType());
        // Sale types 1, 2 and 3 each choose a badge image; any other value leaves mIvFutures1
        // without one.
        if (1 == hotGoodsBean.getSaleType()) {
            mIvFutures1.setBackgroundResource(R.mipmap.home_product_cabel2);
        } else if (2 == hotGoodsBean.getSaleType()) {
            mIvFutures1.setBackgroundResource(R.mipmap.home_product_cabel5);
        } else if (3 == hotGoodsBean.getSaleType()) {
            mIvFutures1.setBackgroundResource(R.mipmap.home_product_cabel4);
        }
        mIvFutures.setBackgroundResource(R.mipmap.home_product_cabel3);
        // Loads only the first image, and only when the list is non-null and non-empty.
        if (hotGoodsBean.getImgList() != null && hotGoodsBean.getImgList().size() > 0)
            ProjectApplication.getGlide().loadCireCom(hotGoodsBean.getImgList().get(0), mIvGoods, 10);
        // The sku field holds a JSON array, which is parsed into SkuBean rows for the grid.
        List<SkuBean> skuBeans = JSON.parseArray(hotGoodsBean.getSku(), SkuBean.class);
        Sku2Adapter adapter = new Sku2Adapter<SkuBean>(ProjectApplication.getContext(), skuBeans);
        mHotHomeSku.setAdapter(adapter);
        // Fills in any earlier description and sets the counter to its length; for example, 42
        // characters shows 42/100.
        if (!TextUtils.isEmpty(hotGoodsBean.getProblemDescription())) {
            mEtContent.setText(hotGoodsBean.getProblemDescription());
            mTvNums.setText("已输入" + hotGoodsBean.getProblemDescription().length() + "/100");
        }
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Editable editable = mEtContent.getText();
                int len = editable.length();
                mTvNums.setText("已输入" + len + "/100");
                // Above 100 characters the text is cut to its first 100 and the cursor is put
                // back, clamped to the new end. For example, pasting up to 105 characters with the
                // cursor at 105 leaves 100 characters with the cursor at 100.
                if (len > 100) {
                    ToastUtil.showToast(getApplicationContext(), "超出字数限制");
                    // Read before setText, because setText replaces the Editable and the old
                    // cursor position would otherwise be lost.
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    //截取新字符串
                    String newStr = str.substring(0, 100);
                    mEtContent.setText(newStr);
                    editable = mEtContent.getText();
                    //新字符串的长度
                    int newLen = editable.length();
                    //旧光标位置超过字符串长度
                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                    }
                    Selection.setSelection(editable, selEndIndex);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change so the submit button image keeps matching whether the
                // text is empty.
                sWitchData();
            }
        });
        // Pictures are shown in a three-column grid.
        afterSalesAdapter = new AfterSalesAdapter(AfterComplaintActivity.this, uploadUrl);
        GridLayoutManager manager = new GridLayoutManager(AfterComplaintActivity.this, 3);
        mRclPhoto.setLayoutManager(manager);
        mRclPhoto.setAdapter(afterSalesAdapter);
        // A comma-separated value such as a,b gives two entries; a value with no comma is added as
        // a single entry.
        if (!TextUtils.isEmpty(hotGoodsBean.getMultiplePictures())) {
            if (hotGoodsBean.getMultiplePictures().contains(",")) {
                String[] url = hotGoodsBean.getMultiplePictures().split(",");
                for (int i = 0; i < url.length; i++) {
                    uploadUrl.add(url[i]);
                }
            } else {
                uploadUrl.add(hotGoodsBean.getMultiplePictures());
            }
            sWitchData();
            if (uploadUrl != null && uploadUrl.size() > 0) {
                afterSalesAdapter.addMore(uploadUrl);
            }
        }
        // addPhoto opens the picture picker. clickPhoto removes the entry at the given position
        // from uploadUrl, but only when the list is non-empty.
        afterSalesAdapter.setOnConfirmListener(new AfterSalesAdapter.OnConfirmListener() {
            @Override
            public void addPhoto() {
                photo();
            }

            @Override
            public void clickPhoto(int r_position) {
                if (uploadUrl != null && uploadUrl.size() > 0) {
                    uploadUrl.remove(r_position);
                }
            }
        });
        // Videos use a second three-column grid over uploadVideoUrl, with the same loading and
        // removal rules as the pictures.
        afterVideoAdapter = new AfterVideoAdapter(AfterComplaintActivity.this, uploadVideoUrl);
        GridLayoutManager manager1 = new GridLayoutManager(AfterComplaintActivity.this, 3);
        mRclVideo.setLayoutManager(manager1);
        mRclVideo.setAdapter(afterVideoAdapter);
        if (!TextUtils.isEmpty(hotGoodsBean.getAppealVideo())) {
            if (hotGoodsBean.getAppealVideo().contains(",")) {
                String[] url = hotGoodsBean.getAppealVideo().split(",");
                for (int i = 0; i < url.length; i++) {
                    uploadVideoUrl.add(url[i]);
                }
            } else {
                uploadVideoUrl.add(hotGoodsBean.getAppealVideo());
            }
            sWitchData();
            if (uploadVideoUrl != null && uploadVideoUrl.size() > 0) {
                afterVideoAdapter.addMore(uploadVideoUrl);
            }
        }
        afterVideoAdapter.setOnConfirmListener(new AfterVideoAdapter.OnConfirmListener() {
            @Override
            public void addPhoto() {
                photoVideo();
            }

            @Override
            public void clickPhoto(int r_position) {
                if (uploadVideoUrl != null && uploadVideoUrl.size() > 0) {
                    uploadVideoUrl.remove(r_position);
                }
            }
        });
    }

    /**
     * Opens the gallery for a single image under request code 1, but only while uploadUrl holds at
     * most 4 entries; the result comes back in onActivityResult.
     */
    private void photo() {
        if (uploadUrl.size() <= 4) {
            PictureSelector.create(AfterComplaintActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .maxSelectNum(1)
                    .forResult(1);
        }
    }

    /**
     * Opens the gallery for a single compressed video of at least 8 seconds under request code
     * 166, but only while uploadUrl holds at most 4 entries.
     */
    private void photoVideo() {
        if (uploadUrl.size() <= 4) {
            PictureSelector.create(AfterComplaintActivity.this)
                    .openGallery(PictureMimeType.ofVideo())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .maxSelectNum(1)
                    .compress(true)
                    .videoMinSecond(8)
                    .forResult(166);
        }
    }

    /**
     * Shows the grey submit image while the description is empty and the blue one otherwise.
     */
    private void sWitchData() {

        if (TextUtils.isEmpty(mEtContent.getText().toString())) {
            mIvSubmit.setImageResource(R.mipmap.auth_bt_gry);
        } else {
            mIvSubmit.setImageResource(R.mipmap.auth_bt_blue);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick does nothing. For a successful pick only the first selected item is
        // used.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> mList = PictureSelector.obtainMultipleResult(data);
            switch (requestCode) {
                // Video pick: switchType 2 sends the upload result to the video adapter.
                case 166:
                    if (mList != null && mList.size() > 0) {
                        switchType = 2;
                        dialogTimeUtil = new DialogTimeUtil(this);
                        dialogTimeUtil.show();
                        compressPic(mList.get(0).getRealPath());
                    }
                    break;
                // Picture pick: switchType 1 sends the upload result to the picture adapter.
                case 1:
                    if (mList != null && mList.size() > 0) {
                        switchType = 1;
                        dialogTimeUtil = new DialogTimeUtil(this);
                        dialogTimeUtil.show();
                        compressPic(mList.get(0).getRealPath());
                    }
                    break;
            }

        }
    }

    /**
     * Passes the file path unchanged to the presenter's upload, but only when it is non-empty and
     * starts with a slash; any other path uploads nothing.
     */
    private void compressPic(String filePath) {
        if (!TextUtils.isEmpty(filePath) && filePath.startsWith("/")) {
            newFile = new File(filePath);
            LogUtils.LOGE("e", " newFile.length()=" + newFile.length());
            getPresenter().uploadQyPic(newFile.getPath());
        }
    }

    /**
     * Upload callback. switchType, set when the media was picked, decides whether the URL goes to
     * the picture or the video adapter, and then the wait dialog closes.
     */
    @Override
    public void setPicServerPath(String url) {
        LogUtils.LOGE("e", "switchType" + switchType + " setPicServerPath=" + url);
        if (switchType == 1)
            afterSalesAdapter.addMoreItem(url);
        else
            afterVideoAdapter.addMoreItem(url);
        dialogTimeUtil.dismiss();
    }

    /**
     * Called after a successful submit. Closing the dialog finishes this screen and asks
     * ActivityManager to finish the activity named AfterComplaintedActivity; the type branches
     * below only write log lines.
     */
    @Override
    public void identitySuccess() {
        AfterSalesDialog dialog = new AfterSalesDialog(this);
        dialog.show();
        dialog.setOnConfirmListener(new AfterSalesDialog.OnConfirmListener() {
            @Override
            public void onCloseClick() {
                AfterComplaintActivity.this.finish();
                ActivityManager.getInstance().finsihActivity("AfterComplaintedActivity");
            }
        });
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("1")) {
                LogUtils.LOGE("e", "identitySuccess =1");

            } else if (type.equals("2")) {
                LogUtils.LOGE("e", "identitySuccess =2");

            } else {
                LogUtils.LOGE("e", "identitySuccess =3");

            }

        }
    }

    @Override
    protected void init() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add_photo:
                if (uploadUrl.size() < 4) {
                    PictureSelector.create(AfterComplaintActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .imageEngine(GlideEngine.createGlideEngine())
                            .maxSelectNum(1)
                            .forResult(1);
                }
                break;
            case R.id.iv_submit:
                // An empty description stops the submit with a toast, and nothing is sent.
                if (TextUtils.isEmpty(mEtContent.getText().toString())) {
                    ToastUtil.showLongToast(this, "问题描述不能为空");
                    return;
                }
                // Merges the adapter's URLs into uploadUrl and then rebuilds it without
                // duplicates, keeping the order in which each URL first appears. For example,
                // [a,b] plus [b,c] becomes [a,b,c].
                uploadUrl.addAll(afterSalesAdapter.getSize());
                ArrayList<String> array1 = new ArrayList<>();
                for (int i = 0; i < uploadUrl.size(); i++) {
                    String url = uploadUrl.get(i);
                    if (!array1.contains(url)) {
                        array1.add(url);
                    }
                }
                uploadUrl.clear();
                uploadUrl.addAll(array1);
                // Joins the URLs with commas and no trailing comma: one URL is sent as it is, no
                // URLs give an empty string, and [a,b,c] gives a,b,c.
                String onSubmitPhoto = "";
                if (uploadUrl != null && uploadUrl.size() == 1) {
                    onSubmitPhoto = uploadUrl.get(0);
                } else {
                    for (int i = 0; i < uploadUrl.size(); i++) {
                        if (i == uploadUrl.size() - 1) {
                            onSubmitPhoto += uploadUrl.get(i);
                        } else {
                            onSubmitPhoto += (uploadUrl.get(i) + ",");
                        }
                    }
                }
                String onSubmitVideo = "";
                // Videos go through the same merge, duplicate removal and join steps as the
                // pictures.
                uploadVideoUrl.addAll(afterVideoAdapter.getSize());
                ArrayList<String> array = new ArrayList<>();
                for (int i = 0; i < uploadVideoUrl.size(); i++) {
                    String url = uploadVideoUrl.get(i);
                    if (!array.contains(url)) {
                        array.add(url);
                    }
                }
                uploadVideoUrl.clear();
                uploadVideoUrl.addAll(array);
                if (uploadVideoUrl != null && uploadVideoUrl.size() == 1) {
                    onSubmitVideo = uploadVideoUrl.get(0);
                } else {
                    for (int i = 0; i < uploadVideoUrl.size(); i++) {
                        if (i == uploadVideoUrl.size() - 1) {
                            onSubmitVideo += uploadVideoUrl.get(i);
                        } else {
                            onSubmitVideo += (uploadVideoUrl.get(i) + ",");
                        }
                    }
                }
                // Fields sent to the presenter. The picture and video fields are empty strings
                // when nothing was attached.
                HashMap<String, String> dataMap = new HashMap<>();
                dataMap.put("multiplePictures", onSubmitPhoto);
                dataMap.put("appealVideo", onSubmitVideo);
                dataMap.put("orderId", hotGoodsBean.getOrderInfoId());
                dataMap.put("problemDescription", mEtContent.getText().toString().trim());

                // With an empty type the map is built but nothing is submitted; only the log line
                // below runs.
                if (!TextUtils.isEmpty(type)) {
                    if (type.equals("1")) {
                        getPresenter().orderAppeals(dataMap);
                    } else if (type.equals("2")) {
                        // Updates need the id of the existing appeal, taken from the goods bean.
                        dataMap.put("id", hotGoodsBean.getAppealId());
                        getPresenter().updateByCondition(dataMap);
                    } else {
                        // This fallback branch also sets processStatus to 1 along with the id.
                        dataMap.put("processStatus", String.valueOf(1));
                        dataMap.put("id", hotGoodsBean.getAppealId());
                        getPresenter().updateByCondition(dataMap);
                    }

                }

                LogUtils.LOGE("e", "onSubmitPhoto= " + onSubmitPhoto.trim());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings after the base class has finished its teardown.
        unbinder.unbind();
    }

    /**
     * Callbacks from the adapter and view interfaces that this screen leaves empty.
     */
    @Override
    public void onQyChoose(String id, int Type) {

    }

    @Override
    public void setUserInfo(UserBean userBean) {

    }

    @Override
    public void setCompanyPath(String Href) {

    }

    @Override
    public void qyFail(String mesage) {

    }

    @Override
    public void setFail(String str) {
        // The null check is needed because a failure can arrive before any pick has created the
        // dialog.
        if (dialogTimeUtil != null) {
            dialogTimeUtil.dismiss();
        }
    }

}
