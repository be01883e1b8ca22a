/*
 * Shows a read-only after-sales appeal for one order item, passed in as the serializable intent
 * extra "goods". initLayout sets the layout and binds the annotated views, and initView then fills
 * them from that bean, so initView depends on initLayout having run first. The bean's category
 * picks the price rows and its sale type picks a label. Its processStatus (1, 2 or 3) decides
 * which status badge, result section and action buttons appear. The buttons either reopen
 * AfterComplaintActivity with a type code, send a status-4 update through QyPresenter, or copy the
 * order number. The only presenter callback that acts is identitySuccess, which closes the screen.
 */
package com.lornelio.lumbering.module.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.meldevel.lib_base.utils.ToastUtil;
import com.lornelio.lumbering.Adapter.ContractAdapter;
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
import com.lornelio.lumbering.utils.DateUtil;
import com.lornelio.lumbering.utils.LogUtils;
import com.lornelio.lumbering.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the shared QyContract view interface and the QyAdapter listener. Only identitySuccess
 * has a body here; the other callbacks are empty.
 */
public class AfterComplaintedActivity extends BaseMVPActivity<QyContract.IView, QyPresenter> implements QyContract.IView, View.OnClickListener, QyAdapter.OnQyChooseListener {
    @BindView(R.id.chang_totalInventory_goodsUnit)
    TextView mChangTotalInventoryGoodsUnit;
    @BindView(R.id.hot_home_sku)
    CustomGridView mHotHomeSku;
    @BindView(R.id.iv_futures)
    ImageView mIvFutures;
    @BindView(R.id.iv_futures1)
    ImageView mIvFutures1;
    @BindView(R.id.iv_goods)
    ImageView mIvGoods;
    @BindView(R.id.iv_order_status)
    ImageView mIvOrderStatus;
    @BindView(R.id.iv_public_back)
    ImageView mIvPublicBack;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.ll_deal)
    LinearLayout mLlDeal;
    @BindView(R.id.ll_deal_reply)
    LinearLayout mLlDealReply;
    @BindView(R.id.ll_deal_results)
    LinearLayout mLlDealResults;
    @BindView(R.id.ll_money)
    LinearLayout mLlMoney;
    @BindView(R.id.ll_money1)
    LinearLayout mLlMoney1;
    @BindView(R.id.ll_specification)
    RelativeLayout mLlSpecification;
    @BindView(R.id.rcl_photo)
    RecyclerView mRclPhoto;
    @BindView(R.id.rl_bottom)
    RelativeLayout mRlBottom;
    @BindView(R.id.rl_goods)
    RelativeLayout mRlGoods;
    @BindView(R.id.rl_head)
    RelativeLayout mRlHead;
    @BindView(R.id.rl_home)
    RelativeLayout mRlHome;
    @BindView(R.id.totalInventory_goodsUnit)
    TextView mTotalInventoryGoodsUnit;
    @BindView(R.id.tv_chang_container)
    TextView mTvChangContainer;
    @BindView(R.id.tv_chang_unit)
    TextView mTvChangUnit;
    @BindView(R.id.tv_container)
    TextView mTvContainer;
    @BindView(R.id.tv_dao_chang)
    TextView mTvDaoChang;
    @BindView(R.id.tv_dao_gang)
    TextView mTvDaoGang;
    @BindView(R.id.tv_deal_reply)
    TextView mTvDealReply;
    @BindView(R.id.tv_deal_results)
    TextView mTvDealResults;
    @BindView(R.id.tv_deal_time)
    TextView mTvDealTime;
    @BindView(R.id.tv_dot_num)
    TextView mTvDotNum;
    @BindView(R.id.tv_goods)
    TextView mTvGoods;
    @BindView(R.id.tv_look_contract)
    TextView mTvLookContract;
    @BindView(R.id.tv_look_letter)
    TextView mTvLookLetter;
    @BindView(R.id.tv_nums)
    TextView mTvNums;
    @BindView(R.id.tv_order_copy)
    TextView mTvOrderCopy;
    @BindView(R.id.tv_order_number)
    TextView mTvOrderNumber;
    @BindView(R.id.tv_order_time)
    TextView mTvOrderTime;
    @BindView(R.id.tv_public_title)
    TextView mTvPublicTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_sales_good)
    TextView mTvSalesGood;
    @BindView(R.id.tv_unit)
    TextView mTvUnit;
    private Unbinder unbinder;
    /**
     * Starts as an empty bean but is replaced in initView by the intent extra. If "goods" is
     * absent it becomes null, and initView then throws at the first getter.
     */
    private OrderBean.ListDTO hotGoodsBean = new OrderBean.ListDTO();
    
    @Override
    protected void init() {
    }
    
    @Override
    protected QyPresenter createPresenter() {
        return new QyPresenter();
    }
    
    @Override
    protected void initLayout() {
        // The layout must be set before binding, because ButterKnife.bind searches the current
        // content view for each @BindView id.
        setContentView(R.layout.activity_after_complainted);
        this.unbinder = ButterKnife.bind(this);
    }
    
    @Override
    protected void initView() {
        // Every later read in this class comes from this one bean, including the click handling in
        // onClick.
        this.hotGoodsBean = (OrderBean.ListDTO) getIntent().getSerializableExtra("goods");
        this.mTvPublicTitle.setText("售后申诉");
        UIUtils.setTouchDelegate(40, this.mIvPublicBack);
        this.mTvLookLetter.setOnClickListener(this);
        this.mTvLookContract.setOnClickListener(this);
        this.mTvOrderCopy.setOnClickListener(this);
        this.mIvPublicBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AfterComplaintedActivity.this.finish();
            }
        });
        this.mTvGoods.setText(this.hotGoodsBean.getGoodsName());
        // Category "1" shows two price rows: the arrival-port price in dollars per thousand board
        // feet, and the warehouse price in yuan per cubic metre. Any other value, including a null
        // categoryId (equals on the literal avoids a null dereference), hides the first row with 8
        // (View.GONE) and shows only the sales price per cubic metre.
        if ("1".equals(this.hotGoodsBean.getCategoryId())) {
            this.mTvDaoGang.setText("到港价");
            this.mTvUnit.setText("$ ");
            this.mTvContainer.setText(" /千板尺");
            this.mTotalInventoryGoodsUnit.setText(String.valueOf(this.hotGoodsBean.getSalesContainerPrice()));
            this.mTvDaoChang.setText("云仓价");
            this.mTvChangUnit.setText("\u00A5 ");
            this.mTvChangContainer.setText(" /立方");
            this.mChangTotalInventoryGoodsUnit.setText(this.hotGoodsBean.getSalesCubePrice());
        } else {
            this.mLlMoney.setVisibility(8);
            this.mTvChangUnit.setText("\u00A5 ");
            this.mTvChangContainer.setText(" /立方");
            this.mChangTotalInventoryGoodsUnit.setText(this.hotGoodsBean.getSalesPrice());
        }
        LogUtils.LOGE("e", "data saleType=" + this.hotGoodsBean.getSaleType());
        // getSaleType must be non-null because intValue is called on it. Values 1, 2 and 3 each
        // pick a label; any other value leaves mIvFutures1 with its layout background.
        if (1 == this.hotGoodsBean.getSaleType().intValue()) {
            this.mIvFutures1.setBackgroundResource(R.mipmap.home_product_cabel2);
        } else if (2 == this.hotGoodsBean.getSaleType().intValue()) {
            this.mIvFutures1.setBackgroundResource(R.mipmap.home_product_cabel5);
        } else if (3 == this.hotGoodsBean.getSaleType().intValue()) {
            this.mIvFutures1.setBackgroundResource(R.mipmap.home_product_cabel4);
        }
        // This second label is the same regardless of sale type or category.
        this.mIvFutures.setBackgroundResource(R.mipmap.home_product_cabel3);
        // Only the first image of the list is shown; an empty or null list leaves the layout's
        // placeholder in place.
        if (this.hotGoodsBean.getImgList() != null && this.hotGoodsBean.getImgList().size() > 0) {
            ProjectApplication.getGlide().loadCireCom(this.hotGoodsBean.getImgList().get(0), this.mIvGoods, 10);
        }
        // The sku field holds a JSON array string, which is parsed into SkuBean items for the
        // grid.
        List<SkuBean> skuBeanList = JSON.parseArray(this.hotGoodsBean.getSku(), SkuBean.class);
        Sku2Adapter<SkuBean> mAdapter = new Sku2Adapter<>(ProjectApplication.getContext(), skuBeanList);
        this.mHotHomeSku.setAdapter(mAdapter);
        // Status 1 shows the processed badge with two request buttons. Status 3 (rejected) opens
        // the result section, hides the letter button and turns the other button into "apply
        // again". Status 2 (done) opens the result section and hides both buttons. Any other
        // status keeps the layout defaults.
        if (this.hotGoodsBean.getProcessStatus().intValue() == 1) {
            this.mIvOrderStatus.setBackgroundResource(R.mipmap.processed);
            this.mTvLookLetter.setBackgroundResource(R.mipmap.cancellatin_request);
            this.mTvLookContract.setBackgroundResource(R.mipmap.update_request);
        } else if (this.hotGoodsBean.getProcessStatus().intValue() == 3) {
            this.mIvOrderStatus.setBackgroundResource(R.mipmap.label_reject);
            LogUtils.LOGE("e", "hotGoodsBean.getAppealUpdateTime()=" + this.hotGoodsBean.getAppealUpdateTime());
            // The update time is optional; when it is null the deal-time text keeps its layout
            // default rather than throwing.
            if (this.hotGoodsBean.getAppealUpdateTime() != null) {
                this.mTvDealTime.setText(DateUtil.getStringDateFromMilliseconds(this.hotGoodsBean.getAppealUpdateTime().longValue()));
            }
            this.mLlDeal.setVisibility(0);
            this.mLlDealResults.setVisibility(0);
            this.mLlDealReply.setVisibility(0);
            this.mTvDealResults.setText("已驳回");
            this.mTvDealReply.setText(this.hotGoodsBean.getReasonForRejection());
            this.mTvLookLetter.setVisibility(8);
            this.mTvLookContract.setText("再次申请");
            this.mTvLookContract.setBackgroundResource(R.drawable.btn_shape_6_8ad68d);
            // The button becomes a filled green button with white text, replacing the image
            // background used for status 1.
            this.mTvLookContract.setTextColor(getResources().getColor(R.color.color_ffffff));
            this.mRlBottom.setVisibility(0);
        } else if (this.hotGoodsBean.getProcessStatus().intValue() == 2) {
            this.mIvOrderStatus.setBackgroundResource(R.mipmap.label_complete);
            if (this.hotGoodsBean.getAppealUpdateTime() != null) {
                this.mTvDealTime.setText(DateUtil.getStringDateFromMilliseconds(this.hotGoodsBean.getAppealUpdateTime().longValue()));
            }
            this.mLlDeal.setVisibility(0);
            this.mLlDealResults.setVisibility(0);
            this.mLlDealReply.setVisibility(0);
            this.mTvDealResults.setText("已协商处理");
            // Status 2 also fills the reply row from getReasonForRejection, so both outcomes take
            // their reply text from the same field.
            this.mTvDealReply.setText(this.hotGoodsBean.getReasonForRejection());
            this.mTvLookLetter.setVisibility(8);
            this.mTvLookContract.setVisibility(8);
            this.mRlBottom.setBackgroundColor(getResources().getColor(R.color.main_bg));
        }
        // A comma-separated string becomes one list entry per part; for example "a.jpg,b.jpg"
        // gives two entries and "a.jpg" gives one. A null or empty string skips the whole block,
        // so the photo list gets no adapter at all.
        List<String> pictureList = new ArrayList<>();
        if (!TextUtils.isEmpty(this.hotGoodsBean.getMultiplePictures())) {
            if (this.hotGoodsBean.getMultiplePictures().contains(",")) {
                for (String item : this.hotGoodsBean.getMultiplePictures().split(",")) {
                    pictureList.add(item);
                }
            } else {
                pictureList.add(this.hotGoodsBean.getMultiplePictures());
            }
            // The adapter starts with no data; the pictures are added only after it is attached to
            // the RecyclerView.
            ContractAdapter mAdapter2 = new ContractAdapter(R.layout.item_contract_add, null);
            // Pictures are laid out in a grid of 3 columns.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
            this.mRclPhoto.setLayoutManager(gridLayoutManager);
            this.mRclPhoto.setAdapter(mAdapter2);
            LogUtils.LOGE("e", "hotGoodsBean=" + pictureList.size());
            mAdapter2.addData(pictureList);
        }
        this.mTvNums.setText(this.hotGoodsBean.getProblemDescription());
        this.mTvOrderNumber.setText(" " + this.hotGoodsBean.getOrderNum());
        // Unlike the update time, the create time is unboxed without a null check, so it must be
        // present.
        this.mTvOrderTime.setText(DateUtil.getStringDateFromMilliseconds(this.hotGoodsBean.getAppealCreateTime().longValue()));
    }
    
    /**
     * Returns false on any exception, including a missing clipboard service (the null cast result
     * fails on use). The caller can then skip the success toast.
     */
    private boolean copy(String text) {
        try {
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", text));
            return true;
        } catch (Exception e) {
            return false;
        }
    }
    
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Status 1 opens AfterComplaintActivity with type "2" and status 3 with type "3",
            // passing the same bean. This screen finishes so back navigation skips it. Status 2
            // does nothing, and the button is hidden in that case anyway.
            case R.id.tv_look_contract:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                if (this.hotGoodsBean.getProcessStatus().intValue() == 1) {
                    intent.setClass(this, AfterComplaintActivity.class);
                    bundle.putString("type", String.valueOf(2));
                    bundle.putSerializable("goods", this.hotGoodsBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                    return;
                } else if (this.hotGoodsBean.getProcessStatus().intValue() == 3) {
                    intent.setClass(this, AfterComplaintActivity.class);
                    bundle.putString("type", String.valueOf(3));
                    bundle.putSerializable("goods", this.hotGoodsBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                    return;
                } else {
                    return;
                }
            // Sends the order id, appeal id and processStatus "4" to the presenter. If the
            // presenter reports success through identitySuccess, the screen closes.
            case R.id.tv_look_letter:
                HashMap<String, String> map = new HashMap<>();
                map.put("orderId", this.hotGoodsBean.getOrderInfoId());
                map.put("id", this.hotGoodsBean.getAppealId());
                map.put("processStatus", String.valueOf(4));
                getPresenter().updateByCondition(map);
                return;
            // A toast appears only when the copy succeeded; a failed copy returns silently.
            case R.id.tv_order_copy:
                if (copy(this.hotGoodsBean.getOrderNum())) {
                    ToastUtil.showToastLong("复制成功");
                    return;
                }
                return;
            default:
                return;
        }
    }
    
    /**
     * Returning this makes the activity itself the view that QyPresenter calls back into.
     */
    @Override
    protected QyContract.IView createView() {
        return this;
    }
    
    /**
     * The only callback that acts: it closes the screen.
     */
    @Override
    public void identitySuccess() {
        finish();
    }
    
    /**
     * The interface callbacks from here on are required by the implemented interfaces but do
     * nothing on this screen, so failures from the presenter produce no message.
     */
    @Override
    public void onQyChoose(String companyId, int item) {
    }
    
    @Override
    public void setPicServerPath(String picServerPath) {
    }
    
    @Override
    public void setCompanyPath(String picServerPath) {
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
}
