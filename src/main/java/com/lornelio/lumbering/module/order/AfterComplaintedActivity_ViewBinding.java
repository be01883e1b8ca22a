/*
 * Binds the order screen's view fields on an AfterComplaintedActivity to views in its layout, then
 * clears them on request. The one-argument constructor searches the activity window's decor view
 * and hands off to the two-argument constructor. That constructor looks up each view by resource
 * id and assigns it straight into the activity's fields. The instance keeps the target until
 * unbind, which nulls every field and may run only once.
 */
package com.lornelio.lumbering.module.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.lumbering.R;
import com.lornelio.lumbering.custom.CustomGridView;

/**
 * Implements ButterKnife's Unbinder, so the caller keeps this object and calls unbind when the
 * views should no longer be referenced.
 */
public class AfterComplaintedActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to tell that the bindings are
   * already cleared.
   */
  private AfterComplaintedActivity target;

  /**
   * Searches from the window's decor view, so the activity's content layout must already be set,
   * or the required lookups below throw.
   */
  public AfterComplaintedActivity_ViewBinding(AfterComplaintedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id below must resolve to a descendant of source; binding against a different root only
   * works if that root contains the whole layout.
   */
  public AfterComplaintedActivity_ViewBinding(AfterComplaintedActivity target, View source) {
    // Target is stored before any lookup, so if a lookup throws partway, the fields assigned up to
    // that point stay set on the activity.
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException when the id is missing or the view is
    // not of the given class. The quoted field name is used in that message to point at the
    // failing binding.
    target.mIvPublicBack = Utils.findRequiredViewAsType(source, R.id.iv_public_back, "field 'mIvPublicBack'", ImageView.class);
    target.mTvPublicTitle = Utils.findRequiredViewAsType(source, R.id.tv_public_title, "field 'mTvPublicTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mTvDotNum = Utils.findRequiredViewAsType(source, R.id.tv_dot_num, "field 'mTvDotNum'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    target.mRlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
    target.mIvOrderStatus = Utils.findRequiredViewAsType(source, R.id.iv_order_status, "field 'mIvOrderStatus'", ImageView.class);
    target.mTvSalesGood = Utils.findRequiredViewAsType(source, R.id.tv_sales_good, "field 'mTvSalesGood'", TextView.class);
    target.mIvGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'mIvGoods'", ImageView.class);
    target.mTvGoods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'mTvGoods'", TextView.class);
    target.mTvDaoGang = Utils.findRequiredViewAsType(source, R.id.tv_dao_gang, "field 'mTvDaoGang'", TextView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
    target.mTotalInventoryGoodsUnit = Utils.findRequiredViewAsType(source, R.id.totalInventory_goodsUnit, "field 'mTotalInventoryGoodsUnit'", TextView.class);
    target.mTvContainer = Utils.findRequiredViewAsType(source, R.id.tv_container, "field 'mTvContainer'", TextView.class);
    target.mLlMoney = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'mLlMoney'", LinearLayout.class);
    target.mTvDaoChang = Utils.findRequiredViewAsType(source, R.id.tv_dao_chang, "field 'mTvDaoChang'", TextView.class);
    target.mTvChangUnit = Utils.findRequiredViewAsType(source, R.id.tv_chang_unit, "field 'mTvChangUnit'", TextView.class);
    target.mChangTotalInventoryGoodsUnit = Utils.findRequiredViewAsType(source, R.id.chang_totalInventory_goodsUnit, "field 'mChangTotalInventoryGoodsUnit'", TextView.class);
    target.mTvChangContainer = Utils.findRequiredViewAsType(source, R.id.tv_chang_container, "field 'mTvChangContainer'", TextView.class);
    target.mIvFutures = Utils.findRequiredViewAsType(source, R.id.iv_futures, "field 'mIvFutures'", ImageView.class);
    target.mIvFutures1 = Utils.findRequiredViewAsType(source, R.id.iv_futures1, "field 'mIvFutures1'", ImageView.class);
    target.mLlMoney1 = Utils.findRequiredViewAsType(source, R.id.ll_money1, "field 'mLlMoney1'", LinearLayout.class);
    target.mRlHome = Utils.findRequiredViewAsType(source, R.id.rl_home, "field 'mRlHome'", RelativeLayout.class);
    target.mRlGoods = Utils.findRequiredViewAsType(source, R.id.rl_goods, "field 'mRlGoods'", RelativeLayout.class);
    // The class passed here must match the element declared in the layout for hot_home_sku, or the
    // cast check fails.
    target.mHotHomeSku = Utils.findRequiredViewAsType(source, R.id.hot_home_sku, "field 'mHotHomeSku'", CustomGridView.class);
    // Bound as RelativeLayout, so the field's declared type and the layout element must both be
    // compatible with RelativeLayout.
    target.mLlSpecification = Utils.findRequiredViewAsType(source, R.id.ll_specification, "field 'mLlSpecification'", RelativeLayout.class);
    target.mTvNums = Utils.findRequiredViewAsType(source, R.id.tv_nums, "field 'mTvNums'", TextView.class);
    // Uses the androidx RecyclerView class, so the layout element must be the androidx widget for
    // the type check to pass.
    target.mRclPhoto = Utils.findRequiredViewAsType(source, R.id.rcl_photo, "field 'mRclPhoto'", RecyclerView.class);
    target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
    target.mTvOrderCopy = Utils.findRequiredViewAsType(source, R.id.tv_order_copy, "field 'mTvOrderCopy'", TextView.class);
    target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTvOrderTime'", TextView.class);
    target.mTvDealTime = Utils.findRequiredViewAsType(source, R.id.tv_deal_time, "field 'mTvDealTime'", TextView.class);
    target.mLlDeal = Utils.findRequiredViewAsType(source, R.id.ll_deal, "field 'mLlDeal'", LinearLayout.class);
    target.mTvDealResults = Utils.findRequiredViewAsType(source, R.id.tv_deal_results, "field 'mTvDealResults'", TextView.class);
    target.mLlDealResults = Utils.findRequiredViewAsType(source, R.id.ll_deal_results, "field 'mLlDealResults'", LinearLayout.class);
    target.mTvDealReply = Utils.findRequiredViewAsType(source, R.id.tv_deal_reply, "field 'mTvDealReply'", TextView.class);
    target.mLlDealReply = Utils.findRequiredViewAsType(source, R.id.ll_deal_reply, "field 'mLlDealReply'", LinearLayout.class);
    target.mTvLookLetter = Utils.findRequiredViewAsType(source, R.id.tv_look_letter, "field 'mTvLookLetter'", TextView.class);
    target.mTvLookContract = Utils.findRequiredViewAsType(source, R.id.tv_look_contract, "field 'mTvLookContract'", TextView.class);
    // Last lookup; the constructor returns only after all forty views are found, so callers never
    // see an instance with some bindings missing.
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
  }

  /**
   * Reads the target into a local, so the field can be nulled first and the local used to clear
   * the views.
   */
  @Override
  public void unbind() {
    AfterComplaintedActivity target = this.target;
    // A second call finds null here and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling before clearing means even a repeat call made while fields are being cleared is
    // rejected.
    this.target = null;

    // Dropping each reference lets the views be collected. After this, any code in the activity
    // that reads these fields gets null.
    target.mIvPublicBack = null;
    target.mTvPublicTitle = null;
    target.mTvRight = null;
    target.mTvDotNum = null;
    target.mIvRight = null;
    target.mRlHead = null;
    target.mIvOrderStatus = null;
    target.mTvSalesGood = null;
    target.mIvGoods = null;
    target.mTvGoods = null;
    target.mTvDaoGang = null;
    target.mTvUnit = null;
    target.mTotalInventoryGoodsUnit = null;
    target.mTvContainer = null;
    target.mLlMoney = null;
    target.mTvDaoChang = null;
    target.mTvChangUnit = null;
    target.mChangTotalInventoryGoodsUnit = null;
    target.mTvChangContainer = null;
    target.mIvFutures = null;
    target.mIvFutures1 = null;
    target.mLlMoney1 = null;
    target.mRlHome = null;
    target.mRlGoods = null;
    target.mHotHomeSku = null;
    target.mLlSpecification = null;
    target.mTvNums = null;
    target.mRclPhoto = null;
    target.mTvOrderNumber = null;
    target.mTvOrderCopy = null;
    target.mTvOrderTime = null;
    target.mTvDealTime = null;
    target.mLlDeal = null;
    target.mTvDealResults = null;
    target.mLlDealResults = null;
    target.mTvDealReply = null;
    target.mLlDealReply = null;
    target.mTvLookLetter = null;
    target.mTvLookContract = null;
    // Clears the same set of fields the constructor assigns, so a field added there also has to be
    // nulled here.
    target.mRlBottom = null;
  }
}
