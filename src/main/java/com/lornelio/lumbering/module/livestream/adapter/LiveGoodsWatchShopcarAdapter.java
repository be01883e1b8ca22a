/*
 * Binds live goods rows for viewers. Each row gets the title, an optional subsidy badge, a cover
 * when stock is zero, both prices as received, a sale-type label, a marker when the item is
 * selected and a collect icon. Taps on the offer, row and explain views go to the adapter's
 * child-click listener.
 */
package com.lornelio.lumbering.module.livestream.adapter;

import com.bumptech.glide.Glide;
import android.text.TextUtils;
import android.view.View;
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

public class LiveGoodsWatchShopcarAdapter extends BaseQuickAdapter<RtcGoodsBean.ListDTO, BaseViewHolder> {

  public LiveGoodsWatchShopcarAdapter(int layoutResId, @Nullable List<RtcGoodsBean.ListDTO> data) {
    super(layoutResId, data);
    addChildClickViewIds(R.id.tv_offer_price,R.id.rl_live_good,R.id.tv_explain);

  }

  @Override
  protected void convert(@NonNull BaseViewHolder helper, RtcGoodsBean.ListDTO data) {

      helper.setText(R.id.tv_title, data.getGoodsName());
      // Null or empty subsidy hides both badge views; any other value shows them with the percent
      // text.
      if (!TextUtils.isEmpty(data.getSubsidy())) {
        helper.setGone(R.id.iv_platform_subsidies, false);
        helper.setGone(R.id.tv_platform_subsidies, false);
        helper.setText(R.id.tv_platform_subsidies, "平台补贴" + data.getSubsidy() + "%");
      } else {
        helper.setGone(R.id.iv_platform_subsidies, true);
        helper.setGone(R.id.tv_platform_subsidies, true);
      }
      // The cover shows only for the exact strings "0" or "0.000", so "0.0" leaves it hidden. A
      // null num throws.
      if ((data.getNum()).equals("0") || (data.getNum()).equals("0.000")) {
        helper.setGone(R.id.ll_cover, false);
      } else {
        helper.setGone(R.id.ll_cover, true);
      }
      ImageView ivGoods = helper.getView(R.id.iv_goods);
      helper.setText(R.id.tv_dao_gang, "到港价");
      helper.setText(R.id.tv_unit, "$ ");
      helper.setText(R.id.tv_container, " /千板尺");
      // Both prices are shown as the raw server strings.
      helper.setText(R.id.totalInventory_goodsUnit, data.getSalesContainerPrice());
      helper.setText(R.id.tv_dao_chang, "云仓价");
      helper.setText(R.id.tv_chang_unit, "¥ ");
      helper.setText(R.id.tv_chang_container, " /立方");
      helper.setText(R.id.chang_totalInventory_goodsUnit, data.getSalesCubePrice());
      LogUtils.LOGE("e", "data saleType=" + data.getSaleType());
      // Sale types outside 1–3 set no label, so a recycled holder keeps its previous one.
      if (1 == data.getSaleType()) {
        helper.setBackgroundResource(R.id.iv_futures1, R.mipmap.home_product_cabel2);
      } else if (2 == data.getSaleType()) {
        helper.setBackgroundResource(R.id.iv_futures1, R.mipmap.home_product_cabel5);
      } else if (3 == data.getSaleType()) {
        helper.setBackgroundResource(R.id.iv_futures1, R.mipmap.home_product_cabel4);
      }
      helper.setBackgroundResource(R.id.iv_futures, R.mipmap.home_product_cabel3);
      TextView tvExplain = helper.getView(R.id.tv_explain);
      ImageView tvInterpretation = helper.getView(R.id.tv_interpretation);
      // The selected flag controls only the visibility of the marker icon here; the explain view
      // is used for the collect state below.
      if (data.isSelect()) {
        tvInterpretation.setVisibility(View.VISIBLE);
      } else {
        tvInterpretation.setVisibility(View.GONE);
      }
      // isCollect == 1 selects the filled collection icon; every other value shows the normal one.
      if(data.getIsCollect()==1){
        tvExplain.setBackgroundResource(R.mipmap.home_collection_selected);
      }else {
        tvExplain.setBackgroundResource(R.mipmap.home_collection_normal);
      }

      if (data.getImgList() != null && data.getImgList().size() > 0) {
        ProjectApplication.getGlide().loadCireCom(data.getImgList().get(0), ivGoods, 10);
        // The one-based position is shown only when an image is loaded; with no images both the
        // picture and the number are cleared.
        helper.setText(R.id.tv_score, String.valueOf(helper.getAdapterPosition()+1));
    } else {
        Glide.with(ivGoods).clear(ivGoods);
        helper.setText(R.id.tv_score, "");
    }


  }
}
