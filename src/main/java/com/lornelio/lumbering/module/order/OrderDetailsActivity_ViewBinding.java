/*
 * Butter Knife binding for the order detail activity: each view of the layout is found by id,
 * checked against its class and written into a field of OrderDetailsActivity, and unbind nulls
 * those fields again. The one-argument constructor uses the window's decor view as the search root
 * and hands it to the two-argument constructor. The fields are written from outside the activity,
 * so they must be non-private and stay in this package.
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
 * Binds the older order detail screen's views (activity_order_details2) to the fields of an
 * OrderDetailsActivity, and clears them again on unbind; unbind succeeds once.
 */
public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The only state; a non-null value means the fields are still bound.
   */
  private OrderDetailsActivity target;

  /**
   * Binds against the activity's decor view, so the content view must already be set.
   */
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    // The search covers the whole window from its root. If an id appears more than once, the first
    // view found is the one bound.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every view is required: a missing id, or a view of another class, fails the construction.
   */
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
    // Set before the lookups. An exception from a later lookup leaves the earlier fields filled,
    // with no binding object left to clear them.
    this.target = target;

    // Each lookup throws if the id is absent or the view has the wrong class; the quoted field
    // text appears in the exception message.
    target.mLlSweet = Utils.findRequiredViewAsType(source, R.id.ll_sweet, "field 'mLlSweet'", LinearLayout.class);
    target.mIvClick = Utils.findRequiredViewAsType(source, R.id.iv_click, "field 'mIvClick'", ImageView.class);
    target.mTvPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'mTvPriceUnit'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvPriceSpecifications = Utils.findRequiredViewAsType(source, R.id.tv_price_specifications, "field 'mTvPriceSpecifications'", TextView.class);
    // The type check uses the app's CustomGridView class, so the layout has to declare that class,
    // or a subclass, under order_type_sku.
    target.mOrderTypeSku = Utils.findRequiredViewAsType(source, R.id.order_type_sku, "field 'mOrderTypeSku'", CustomGridView.class);
    target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
    target.mTvOrderMobile = Utils.findRequiredViewAsType(source, R.id.tv_order_mobile, "field 'mTvOrderMobile'", TextView.class);
    target.mRclOrderHistoyShow = Utils.findRequiredViewAsType(source, R.id.rcl_order_histoy_show, "field 'mRclOrderHistoyShow'", RecyclerView.class);
    target.mTvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'mTvWx'", TextView.class);
    // mRlClick and mIvClick are bound separately; which one receives the click is up to the
    // activity.
    target.mRlClick = Utils.findRequiredViewAsType(source, R.id.rl_click, "field 'mRlClick'", RelativeLayout.class);
    target.mRclOrderHistoy = Utils.findRequiredViewAsType(source, R.id.rcl_order_histoy, "field 'mRclOrderHistoy'", RecyclerView.class);
    target.mTvStatusHint = Utils.findRequiredViewAsType(source, R.id.tv_status_hint, "field 'mTvStatusHint'", TextView.class);
    target.mIvPublicBack = Utils.findRequiredViewAsType(source, R.id.iv_public_back, "field 'mIvPublicBack'", ImageView.class);
    target.mTvPublicTitle = Utils.findRequiredViewAsType(source, R.id.tv_public_title, "field 'mTvPublicTitle'", TextView.class);
    // Bound as a plain View, so the layout may use any widget under this id.
    target.mOrderBotemLine = Utils.findRequiredViewAsType(source, R.id.order_botem_line, "field 'mOrderBotemLine'", View.class);
    target.mTvSelectMore = Utils.findRequiredViewAsType(source, R.id.tv_select_more, "field 'mTvSelectMore'", TextView.class);
    // The "Cif" views make up a second price block under mRlCif, parallel to mTvPrice and its unit
    // and specification views.
    target.mTvPriceUnitCif = Utils.findRequiredViewAsType(source, R.id.tv_price_unit_cif, "field 'mTvPriceUnitCif'", TextView.class);
    target.mTvPriceCif = Utils.findRequiredViewAsType(source, R.id.tv_price_cif, "field 'mTvPriceCif'", TextView.class);
    target.mTvPriceSpecificationsCif = Utils.findRequiredViewAsType(source, R.id.tv_price_specifications_cif, "field 'mTvPriceSpecificationsCif'", TextView.class);
    target.mIvXian = Utils.findRequiredViewAsType(source, R.id.iv_xian, "field 'mIvXian'", ImageView.class);
    target.mTvPiaoCif = Utils.findRequiredViewAsType(source, R.id.tv_piao_cif, "field 'mTvPiaoCif'", TextView.class);
    target.mRlCif = Utils.findRequiredViewAsType(source, R.id.rl_cif, "field 'mRlCif'", RelativeLayout.class);
    target.mTvPiao = Utils.findRequiredViewAsType(source, R.id.tv_piao, "field 'mTvPiao'", TextView.class);
    target.mIvHotXiao = Utils.findRequiredViewAsType(source, R.id.iv_hot_xiao, "field 'mIvHotXiao'", ImageView.class);
    target.mRlCollect = Utils.findRequiredViewAsType(source, R.id.rl_collect, "field 'mRlCollect'", RelativeLayout.class);
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
    // The last lookup. A view added to the layout needs a line here and a matching null in unbind.
    target.mTvSubitPrice = Utils.findRequiredViewAsType(source, R.id.tv_subit_price, "field 'mTvSubitPrice'", TextView.class);
  }

  /**
   * Releases the activity's hold on the view tree. Any code that reads these fields afterwards
   * gets null.
   */
  @Override
  public void unbind() {
    // Taken into a local so the field can be cleared first while the fields below are still
    // reachable.
    OrderDetailsActivity target = this.target;
    // A second unbind throws rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the check above fails on any later call.
    this.target = null;

    // Every field bound in the constructor is nulled here; the order follows the binding order and
    // does not matter.
    target.mLlSweet = null;
    target.mIvClick = null;
    target.mTvPriceUnit = null;
    target.mTvPrice = null;
    target.mTvPriceSpecifications = null;
    target.mOrderTypeSku = null;
    target.mTvOrderNumber = null;
    target.mTvOrderMobile = null;
    target.mRclOrderHistoyShow = null;
    target.mTvWx = null;
    target.mRlClick = null;
    target.mRclOrderHistoy = null;
    target.mTvStatusHint = null;
    target.mIvPublicBack = null;
    target.mTvPublicTitle = null;
    target.mOrderBotemLine = null;
    target.mTvSelectMore = null;
    target.mTvPriceUnitCif = null;
    target.mTvPriceCif = null;
    target.mTvPriceSpecificationsCif = null;
    target.mIvXian = null;
    target.mTvPiaoCif = null;
    target.mRlCif = null;
    target.mTvPiao = null;
    target.mIvHotXiao = null;
    target.mRlCollect = null;
    target.mRlBottom = null;
    // After this the binding holds nothing and cannot be used again.
    target.mTvSubitPrice = null;
  }
}
