/*
 * Butter Knife binding that looks up each view of the order detail layout by id and writes it into
 * the matching field of the activity, then nulls those fields when unbind is called. The
 * constructor that takes only the activity passes the window's decor view to the two-argument
 * constructor, which does every lookup. The activity's fields are assigned directly from this
 * class, so they must stay non-private and the two classes must stay in the same package. The
 * `target` field is the only state: it is set at construction and cleared by the first unbind.
 */
package com.lornelio.lumbering.module.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.lumbering.R;
import com.lornelio.lumbering.custom.CustomGridView;

/**
 * Binds the order detail screen's views (activity_com_order_details) to the fields of a
 * ComOrderDetailsActivity, and clears them again on unbind; unbind succeeds once.
 */
public class ComOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the fields again; null once unbind has run, which is how a
   * second call is detected.
   */
  private ComOrderDetailsActivity target;

  /**
   * Binds against the activity's decor view, so the content view must already be set.
   */
  public ComOrderDetailsActivity_ViewBinding(ComOrderDetailsActivity target) {
    // The decor view is the root of the whole window, so every id in it can be found, not just
    // those inside the content frame. findViewById returns the first match, so a duplicated id
    // binds whichever view comes first in the tree.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every view is required: a missing id, or a view of another class, fails the construction.
   */
  public ComOrderDetailsActivity_ViewBinding(ComOrderDetailsActivity target, View source) {
    // Stored before any lookup. If a lookup throws part-way through, the fields assigned so far
    // stay set on the activity, but no binding is returned to unbind them.
    this.target = target;

    // Each call finds the view by id and checks it against the given class. On failure it throws,
    // and the quoted "field '…'" text names the field in the message, so that text should match
    // the field name.
    target.mNsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'mNsv'", NestedScrollView.class);
    target.mRclOrderHistoy = Utils.findRequiredViewAsType(source, R.id.rcl_order_histoy, "field 'mRclOrderHistoy'", RecyclerView.class);
    target.mTvSelectMore = Utils.findRequiredViewAsType(source, R.id.tv_select_more, "field 'mTvSelectMore'", TextView.class);
    // Bound as a plain View, so any widget class under this id passes the type check.
    target.mOrderBotemLine = Utils.findRequiredViewAsType(source, R.id.order_botem_line, "field 'mOrderBotemLine'", View.class);
    target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvOrderStatus'", TextView.class);
    target.mTvPublicTitle = Utils.findRequiredViewAsType(source, R.id.tv_public_title, "field 'mTvPublicTitle'", TextView.class);
    target.mIvPublicBack = Utils.findRequiredViewAsType(source, R.id.iv_public_back, "field 'mIvPublicBack'", ImageView.class);
    target.mRlStatus = Utils.findRequiredViewAsType(source, R.id.rl_status, "field 'mRlStatus'", RelativeLayout.class);
    target.mIvOrderStatus = Utils.findRequiredViewAsType(source, R.id.iv_order_status, "field 'mIvOrderStatus'", ImageView.class);
    target.mTvOrderStatu = Utils.findRequiredViewAsType(source, R.id.tv_order_statu, "field 'mTvOrderStatu'", TextView.class);
    target.mTvAfterComplaint = Utils.findRequiredViewAsType(source, R.id.tv_after_complaint, "field 'mTvAfterComplaint'", TextView.class);
    target.mRlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
    target.mTvShoopName = Utils.findRequiredViewAsType(source, R.id.tv_shoop_name, "field 'mTvShoopName'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mTvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'mTvGoodName'", TextView.class);
    target.mRlGotoDetail = Utils.findRequiredViewAsType(source, R.id.rl_goto_detail, "field 'mRlGotoDetail'", RelativeLayout.class);
    target.mTvWarehouseAddress = Utils.findRequiredViewAsType(source, R.id.tv_warehouse_address, "field 'mTvWarehouseAddress'", TextView.class);
    target.mTvAddresssData = Utils.findRequiredViewAsType(source, R.id.tv_addresss_data, "field 'mTvAddresssData'", TextView.class);
    target.mIvGoos = Utils.findRequiredViewAsType(source, R.id.iv_goos, "field 'mIvGoos'", ImageView.class);
    target.mRclOrderHistoyShow = Utils.findRequiredViewAsType(source, R.id.rcl_order_histoy_show, "field 'mRclOrderHistoyShow'", RecyclerView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'mTvPriceUnit'", TextView.class);
    // The class check uses the app's own CustomGridView, so the layout must declare that class or
    // a subclass under this id, not a stock GridView.
    target.mOrderTypeSku = Utils.findRequiredViewAsType(source, R.id.order_type_sku, "field 'mOrderTypeSku'", CustomGridView.class);
    target.mRlSelect = Utils.findRequiredViewAsType(source, R.id.rl_select, "field 'mRlSelect'", RelativeLayout.class);
    target.mIvXian = Utils.findRequiredViewAsType(source, R.id.iv_xian, "field 'mIvXian'", ImageView.class);
    target.mTvPriceSpecifications = Utils.findRequiredViewAsType(source, R.id.tv_price_specifications, "field 'mTvPriceSpecifications'", TextView.class);
    target.mTvOrderPlaceDelivery = Utils.findRequiredViewAsType(source, R.id.tv_order_place_delivery, "field 'mTvOrderPlaceDelivery'", TextView.class);
    target.mTvOrderMobile = Utils.findRequiredViewAsType(source, R.id.tv_order_mobile, "field 'mTvOrderMobile'", TextView.class);
    target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTvOrderTime'", TextView.class);
    target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
    target.mTvOrderCopy = Utils.findRequiredViewAsType(source, R.id.tv_order_copy, "field 'mTvOrderCopy'", TextView.class);
    target.mTvLookLetter = Utils.findRequiredViewAsType(source, R.id.tv_look_letter, "field 'mTvLookLetter'", TextView.class);
    target.mTvLookContract = Utils.findRequiredViewAsType(source, R.id.tv_look_contract, "field 'mTvLookContract'", TextView.class);
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
    target.mTvPiao = Utils.findRequiredViewAsType(source, R.id.tv_piao, "field 'mTvPiao'", TextView.class);
    target.mTvPiaoCif = Utils.findRequiredViewAsType(source, R.id.tv_piao_cif, "field 'mTvPiaoCif'", TextView.class);
    // The "Cif" views form a second price block, grouped under mRlCif, alongside the mTvPrice
    // group; each pair has its own ids, so moving a view between blocks means changing its id here
    // too.
    target.mTvPriceCif = Utils.findRequiredViewAsType(source, R.id.tv_price_cif, "field 'mTvPriceCif'", TextView.class);
    target.mTvPriceUnitCif = Utils.findRequiredViewAsType(source, R.id.tv_price_unit_cif, "field 'mTvPriceUnitCif'", TextView.class);
    target.mTvPriceSpecificationsCif = Utils.findRequiredViewAsType(source, R.id.tv_price_specifications_cif, "field 'mTvPriceSpecificationsCif'", TextView.class);
    target.mRlCif = Utils.findRequiredViewAsType(source, R.id.rl_cif, "field 'mRlCif'", RelativeLayout.class);
    target.mIvHotXiao = Utils.findRequiredViewAsType(source, R.id.iv_hot_xiao, "field 'mIvHotXiao'", ImageView.class);
    target.mLlSweet = Utils.findRequiredViewAsType(source, R.id.ll_sweet, "field 'mLlSweet'", LinearLayout.class);
    target.mLlHieht = Utils.findRequiredViewAsType(source, R.id.ll_hieht, "field 'mLlHieht'", LinearLayout.class);
    target.mRlCollect = Utils.findRequiredViewAsType(source, R.id.rl_collect, "field 'mRlCollect'", RelativeLayout.class);
    target.mTvDotNum = Utils.findRequiredViewAsType(source, R.id.tv_dot_num, "field 'mTvDotNum'", TextView.class);
    // The last lookup. A view added to the layout reaches the activity only when a line is added
    // here and a matching null assignment is added to unbind.
    target.mTvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'mTvWx'", TextView.class);
  }

  /**
   * Called by the activity's teardown. Clearing the fields drops the activity's references to the
   * view tree, so later code that touches these fields gets a NullPointerException instead of a
   * stale view.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared first, while the clearing below still has an
    // activity to write to.
    ComOrderDetailsActivity target = this.target;
    // Unbinding twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views, so any later unbind call fails the check above.
    this.target = null;

    // The fields are cleared in the same order as they were bound; the order carries no meaning,
    // but every field bound above must be nulled here.
    target.mNsv = null;
    target.mRclOrderHistoy = null;
    target.mTvSelectMore = null;
    target.mOrderBotemLine = null;
    target.mTvOrderStatus = null;
    target.mTvPublicTitle = null;
    target.mIvPublicBack = null;
    target.mRlStatus = null;
    target.mIvOrderStatus = null;
    target.mTvOrderStatu = null;
    target.mTvAfterComplaint = null;
    target.mRlHead = null;
    target.mTvShoopName = null;
    target.mTvRight = null;
    target.mTvGoodName = null;
    target.mRlGotoDetail = null;
    target.mTvWarehouseAddress = null;
    target.mTvAddresssData = null;
    target.mIvGoos = null;
    target.mRclOrderHistoyShow = null;
    target.mTvPrice = null;
    target.mTvPriceUnit = null;
    target.mOrderTypeSku = null;
    target.mRlSelect = null;
    target.mIvXian = null;
    target.mTvPriceSpecifications = null;
    target.mTvOrderPlaceDelivery = null;
    target.mTvOrderMobile = null;
    target.mTvOrderTime = null;
    target.mTvOrderNumber = null;
    target.mTvOrderCopy = null;
    target.mTvLookLetter = null;
    target.mTvLookContract = null;
    target.mRlBottom = null;
    target.mTvPiao = null;
    target.mTvPiaoCif = null;
    target.mTvPriceCif = null;
    target.mTvPriceUnitCif = null;
    target.mTvPriceSpecificationsCif = null;
    target.mRlCif = null;
    target.mIvHotXiao = null;
    target.mLlSweet = null;
    target.mLlHieht = null;
    target.mRlCollect = null;
    target.mTvDotNum = null;
    // The last field cleared; nothing keeps a reference to the views after this.
    target.mTvWx = null;
  }
}
