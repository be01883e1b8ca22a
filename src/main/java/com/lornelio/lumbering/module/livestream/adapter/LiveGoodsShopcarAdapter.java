/*
 * Binds live goods rows for the selling side. Each row gets the title, an optional subsidy badge,
 * a cover when stock reads zero, both prices as received, a sale-type label and the explain button
 * styled by the select flag. Taps on the offer, row and explain views go to the adapter's
 * child-click listener.
 */
package com.lornelio.lumbering.module.livestream.adapter;

import com.bumptech.glide.Glide;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lornelio.lumbering.ProjectApplication;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.module.livestream.bean.RtcGoodsBean;
import com.lornelio.lumbering.utils.LogUtils;

import java.util.List;

public class LiveGoodsShopcarAdapter extends BaseQuickAdapter<RtcGoodsBean.ListDTO, BaseViewHolder> {

  public LiveGoodsShopcarAdapter(int layoutResId, @Nullable List<RtcGoodsBean.ListDTO> data) {
    super(layoutResId, data);
    // These ids must exist in the layout passed in, since the base adapter attaches click handling
    // to them.
    addChildClickViewIds(R.id.tv_offer_price,R.id.rl_live_good,R.id.tv_explain);

  }

  @Override
  protected void convert(@NonNull BaseViewHolder helper, RtcGoodsBean.ListDTO data) {

      helper.setText(R.id.tv_title, data.getGoodsName());
      // A non-empty subsidy shows both badge views, so "5" reads "平台补贴5%". Null or empty hides
      // both.
      if (!TextUtils.isEmpty(data.getSubsidy())) {
        helper.setGone(R.id.iv_platform_subsidies, false);
        helper.setGone(R.id.tv_platform_subsidies, false);
        helper.setText(R.id.tv_platform_subsidies, "平台补贴" + data.getSubsidy() + "%");
      } else {
        helper.setGone(R.id.iv_platform_subsidies, true);
        helper.setGone(R.id.tv_platform_subsidies, true);
      }
      // Exact string match: "0" or "0.000" shows the cover, while other zero forms such as "0.0"
      // do not. A null num throws. Any other value hides the cover.
      if ((data.getNum()).equals("0") || (data.getNum()).equals("0.000")) {
        helper.setGone(R.id.ll_cover, false);
      } else {
        helper.setGone(R.id.ll_cover, true);
      }
      ImageView ivGoods = helper.getView(R.id.iv_goods);
      helper.setText(R.id.tv_dao_gang, "到港价");
      helper.setText(R.id.tv_unit, "$ ");
      helper.setText(R.id.tv_container, " /千板尺");
      // Prices are shown exactly as the server strings, with no parsing, unlike the playback
      // adapter, which truncates them to whole numbers.
      helper.setText(R.id.totalInventory_goodsUnit, data.getSalesContainerPrice());
      helper.setText(R.id.tv_dao_chang, "云仓价");
      helper.setText(R.id.tv_chang_unit, "¥ ");
      helper.setText(R.id.tv_chang_container, " /立方");
      helper.setText(R.id.chang_totalInventory_goodsUnit, data.getSalesCubePrice());
      LogUtils.LOGE("e", "data saleType=" + data.getSaleType());
      // Sale types 1, 2 and 3 each pick a label image. Any other value leaves iv_futures1 with
      // whatever background it already had, which on a recycled holder comes from a previous row.
      if (1 == data.getSaleType()) {
        helper.setBackgroundResource(R.id.iv_futures1, R.mipmap.home_product_cabel2);
      } else if (2 == data.getSaleType()) {
        helper.setBackgroundResource(R.id.iv_futures1, R.mipmap.home_product_cabel5);
      } else if (3 == data.getSaleType()) {
        helper.setBackgroundResource(R.id.iv_futures1, R.mipmap.home_product_cabel4);
      }
      // This second label is the same for every row.
      helper.setBackgroundResource(R.id.iv_futures, R.mipmap.home_product_cabel3);
      TextView tvOfferPrice = helper.getView(R.id.tv_explain);
      // The text is the same in both states; only the selected state sets the grey text color. The
      // unselected branch changes just the background, so it keeps whatever text color the view
      // already has.
      if (data.isSelect()) {
        tvOfferPrice.setText("开始讲解");
        tvOfferPrice.setTextColor(getContext().getResources().getColor(R.color.color_898989));
        tvOfferPrice.setBackgroundResource(R.drawable.live_unselect_corner);
      } else {
        tvOfferPrice.setText("开始讲解");
        tvOfferPrice.setBackgroundResource(R.drawable.btn_shape_22_greed);
      }

      if (data.getImgList() != null && data.getImgList().size() > 0) {
        ProjectApplication.getGlide().loadCireCom(data.getImgList().get(0), ivGoods, 10);
        // The position number is set only when an image exists; otherwise both are cleared.
        helper.setText(R.id.tv_score, String.valueOf(helper.getAdapterPosition()+1));
    } else {
        Glide.with(ivGoods).clear(ivGoods);
        helper.setText(R.id.tv_score, "");
    }


  }
}
