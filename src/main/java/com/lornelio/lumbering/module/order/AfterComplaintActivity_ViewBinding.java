/*
 * Looks up every view that AfterComplaintActivity needs, by resource id, inside one root view and
 * writes each into the matching field of that activity. Unbind later clears those fields. The two
 * constructors differ only in which root view they search. Each lookup uses
 * Utils.findRequiredViewAsType, which fails at once if a view is missing or cannot be cast to the
 * requested class. A screen that doesn't match the layout therefore breaks at construction rather
 * than at first use. The instance can be unbound once; a second unbind throws.
 */
package com.lornelio.lumbering.module.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.lumbering.R;
import com.lornelio.lumbering.custom.CustomGridView;

public class AfterComplaintActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; it is set in the constructor and set to null by
   * unbind, and that null is what makes unbind work only once.
   */
  private AfterComplaintActivity target;

  /**
   * Searches the window's decor view, so the activity's content view must already be set before
   * this runs, or every required lookup fails.
   */
  public AfterComplaintActivity_ViewBinding(AfterComplaintActivity afterComplaintActivity) {
    this(afterComplaintActivity, afterComplaintActivity.getWindow().getDecorView());
  }

  /**
   * The fields are assigned directly on the activity, so they must stay non-private there. The
   * lookups don't depend on each other, so their order has no effect on the result.
   */
  public AfterComplaintActivity_ViewBinding(AfterComplaintActivity afterComplaintActivity,
                                            View view) {
    this.target = afterComplaintActivity;
    // The quoted field name is only used to build the error message when the id is absent or has
    // the wrong view type.
    afterComplaintActivity.mIvPublicBack =
        Utils.findRequiredViewAsType(view, R.id.iv_public_back, "field 'mIvPublicBack'",
            ImageView.class);
    afterComplaintActivity.mTvPublicTitle =
        Utils.findRequiredViewAsType(view, R.id.tv_public_title, "field 'mTvPublicTitle'",
            TextView.class);
    afterComplaintActivity.mTvRight =
        Utils.findRequiredViewAsType(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    afterComplaintActivity.mTvDotNum =
        Utils.findRequiredViewAsType(view, R.id.tv_dot_num, "field 'mTvDotNum'", TextView.class);
    afterComplaintActivity.mIvRight =
        Utils.findRequiredViewAsType(view, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    afterComplaintActivity.mRlHead =
        Utils.findRequiredViewAsType(view, R.id.rl_head, "field 'mRlHead'",
            RelativeLayout.class);
    afterComplaintActivity.mTvSalesGood =
        Utils.findRequiredViewAsType(view, R.id.tv_sales_good, "field 'mTvSalesGood'",
            TextView.class);
    afterComplaintActivity.mIvGoods =
        Utils.findRequiredViewAsType(view, R.id.iv_goods, "field 'mIvGoods'", ImageView.class);
    afterComplaintActivity.mTvGoods =
        Utils.findRequiredViewAsType(view, R.id.tv_goods, "field 'mTvGoods'", TextView.class);
    afterComplaintActivity.mTvDaoGang =
        Utils.findRequiredViewAsType(view, R.id.tv_dao_gang, "field 'mTvDaoGang'", TextView.class);
    afterComplaintActivity.mTvUnit =
        Utils.findRequiredViewAsType(view, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
    afterComplaintActivity.mTotalInventoryGoodsUnit =
        Utils.findRequiredViewAsType(view, R.id.totalInventory_goodsUnit,
            "field 'mTotalInventoryGoodsUnit'", TextView.class);
    afterComplaintActivity.mTvContainer =
        Utils.findRequiredViewAsType(view, R.id.tv_container, "field 'mTvContainer'",
            TextView.class);
    afterComplaintActivity.mLlMoney =
        Utils.findRequiredViewAsType(view, R.id.ll_money, "field 'mLlMoney'",
            LinearLayout.class);
    afterComplaintActivity.mTvDaoChang =
        Utils.findRequiredViewAsType(view, R.id.tv_dao_chang, "field 'mTvDaoChang'",
            TextView.class);
    afterComplaintActivity.mTvChangUnit =
        Utils.findRequiredViewAsType(view, R.id.tv_chang_unit, "field 'mTvChangUnit'",
            TextView.class);
    afterComplaintActivity.mChangTotalInventoryGoodsUnit =
        Utils.findRequiredViewAsType(view, R.id.chang_totalInventory_goodsUnit,
            "field 'mChangTotalInventoryGoodsUnit'", TextView.class);
    afterComplaintActivity.mTvChangContainer =
        Utils.findRequiredViewAsType(view, R.id.tv_chang_container, "field 'mTvChangContainer'",
            TextView.class);
    afterComplaintActivity.mIvFutures =
        Utils.findRequiredViewAsType(view, R.id.iv_futures, "field 'mIvFutures'",
            ImageView.class);
    afterComplaintActivity.mIvFutures1 =
        Utils.findRequiredViewAsType(view, R.id.iv_futures1, "field 'mIvFutures1'",
            ImageView.class);
    afterComplaintActivity.mLlMoney1 =
        Utils.findRequiredViewAsType(view, R.id.ll_money1, "field 'mLlMoney1'",
            LinearLayout.class);
    afterComplaintActivity.mRlHome =
        Utils.findRequiredViewAsType(view, R.id.rl_home, "field 'mRlHome'",
            RelativeLayout.class);
    afterComplaintActivity.mRlGoods =
        Utils.findRequiredViewAsType(view, R.id.rl_goods, "field 'mRlGoods'",
            RelativeLayout.class);
    // The view is cast to the app's own CustomGridView, so the layout must declare that class for
    // this id, not a plain grid.
    afterComplaintActivity.mHotHomeSku =
        Utils.findRequiredViewAsType(view, R.id.hot_home_sku, "field 'mHotHomeSku'",
            CustomGridView.class);
    // The class passed here must match the widget the layout actually declares; despite the ll_
    // prefix, this id is bound as a RelativeLayout.
    afterComplaintActivity.mLlSpecification =
        Utils.findRequiredViewAsType(view, R.id.ll_specification, "field 'mLlSpecification'",
            RelativeLayout.class);
    // This is the only editable input bound here; the other text views are display-only.
    afterComplaintActivity.mEtContent =
        Utils.findRequiredViewAsType(view, R.id.et_content, "field 'mEtContent'",
            EditText.class);
    afterComplaintActivity.mTvNums =
        Utils.findRequiredViewAsType(view, R.id.tv_nums, "field 'mTvNums'", TextView.class);
    // Photo and video each get a RecyclerView list paired with an add button (iv_add_photo /
    // iv_add_video).
    afterComplaintActivity.mRclPhoto =
        Utils.findRequiredViewAsType(view, R.id.rcl_photo, "field 'mRclPhoto'",
            RecyclerView.class);
    afterComplaintActivity.mIvAddPhoto =
        Utils.findRequiredViewAsType(view, R.id.iv_add_photo, "field 'mIvAddPhoto'",
            ImageView.class);
    afterComplaintActivity.mIvSubmit =
        Utils.findRequiredViewAsType(view, R.id.iv_submit, "field 'mIvSubmit'", ImageView.class);
    afterComplaintActivity.mRlBottom =
        Utils.findRequiredViewAsType(view, R.id.rl_bottom, "field 'mRlBottom'",
            RelativeLayout.class);
    afterComplaintActivity.mRclVideo =
        Utils.findRequiredViewAsType(view, R.id.rcl_video, "field 'mRclVideo'",
            RecyclerView.class);
    afterComplaintActivity.mIvAddVideo =
        Utils.findRequiredViewAsType(view, R.id.iv_add_video, "field 'mIvAddVideo'",
            ImageView.class);
  }

  /**
   * Releases every view reference the constructor stored. After this the activity's fields are
   * null, so any later access to them in the activity throws a NullPointerException.
   */
  @Override
  public void unbind() {
    AfterComplaintActivity afterComplaintActivity = this.target;
    if (afterComplaintActivity != null) {
      // The target is cleared before the fields, so a repeated call finds null and takes the else
      // branch.
      this.target = null;
      // Nulling each field keeps the activity from holding the old view hierarchy reachable
      // through these references.
      afterComplaintActivity.mIvPublicBack = null;
      afterComplaintActivity.mTvPublicTitle = null;
      afterComplaintActivity.mTvRight = null;
      afterComplaintActivity.mTvDotNum = null;
      afterComplaintActivity.mIvRight = null;
      afterComplaintActivity.mRlHead = null;
      afterComplaintActivity.mTvSalesGood = null;
      afterComplaintActivity.mIvGoods = null;
      afterComplaintActivity.mTvGoods = null;
      afterComplaintActivity.mTvDaoGang = null;
      afterComplaintActivity.mTvUnit = null;
      afterComplaintActivity.mTotalInventoryGoodsUnit = null;
      afterComplaintActivity.mTvContainer = null;
      afterComplaintActivity.mLlMoney = null;
      afterComplaintActivity.mTvDaoChang = null;
      afterComplaintActivity.mTvChangUnit = null;
      afterComplaintActivity.mChangTotalInventoryGoodsUnit = null;
      afterComplaintActivity.mTvChangContainer = null;
      afterComplaintActivity.mIvFutures = null;
      afterComplaintActivity.mIvFutures1 = null;
      afterComplaintActivity.mLlMoney1 = null;
      afterComplaintActivity.mRlHome = null;
      afterComplaintActivity.mRlGoods = null;
      afterComplaintActivity.mHotHomeSku = null;
      afterComplaintActivity.mLlSpecification = null;
      afterComplaintActivity.mEtContent = null;
      afterComplaintActivity.mTvNums = null;
      afterComplaintActivity.mRclPhoto = null;
      afterComplaintActivity.mIvAddPhoto = null;
      afterComplaintActivity.mIvSubmit = null;
      afterComplaintActivity.mRlBottom = null;
      afterComplaintActivity.mRclVideo = null;
      afterComplaintActivity.mIvAddVideo = null;
    } else {
      // Reached on any second unbind call, or after the first call has already cleared the target.
      throw new IllegalStateException("Bindings already cleared.");
    }
  }
}
