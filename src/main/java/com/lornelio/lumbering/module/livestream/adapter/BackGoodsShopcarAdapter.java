/*
 * Binds live-room goods rows, switching each row between two views by the item's select flag. An
 * unselected item shows rl_show and fills the views with _click ids: a title cut to four
 * characters, the first image and a one-based number. A selected item shows rl_show_click and
 * fills the full title, the two prices as whole numbers, the collect icon, the image and the
 * number. Taps on the registered child ids go to the adapter's child-click listener.
 */
package com.lornelio.lumbering.module.livestream.adapter;

import com.bumptech.glide.Glide;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lornelio.lumbering.ProjectApplication;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.module.livestream.bean.RtcGoodsBean;

import java.util.List;

public class BackGoodsShopcarAdapter extends BaseQuickAdapter<RtcGoodsBean.ListDTO, BaseViewHolder> {

  public BackGoodsShopcarAdapter(int layoutResId, @Nullable List<RtcGoodsBean.ListDTO> data) {
    super(layoutResId, data);
    // Unlike the other goods adapters, iv_goods is also registered, so taps on the image reach the
    // listener.
    addChildClickViewIds(R.id.tv_offer_price,R.id.rl_live_good,R.id.tv_explain,R.id.iv_goods);

  }

  @Override
  protected void convert(@NonNull BaseViewHolder helper, RtcGoodsBean.ListDTO data) {
    RelativeLayout rl_show = helper.getView(R.id.rl_show);
    RelativeLayout rl_show_click = helper.getView(R.id.rl_show_click);
    if (!data.isSelect()) {
      rl_show_click.setVisibility(View.GONE);
      rl_show.setVisibility(View.VISIBLE);
      // Names longer than four characters are cut: "ABCDEFG" shows "ABCD". A null name throws
      // here.
      if(data.getGoodsName().length()>4){
        helper.setText(R.id.tv_title_click, data.getGoodsName().substring(0,4));
      }else {
        helper.setText(R.id.tv_title_click, data.getGoodsName());
      }


      ImageView ivGoods = helper.getView(R.id.iv_goods_click);
      if (data.getImgList() != null && data.getImgList().size() > 0) {
        ProjectApplication.getGlide().loadCireCom(data.getImgList().get(0), ivGoods, 10);
        // The rank number is set only when an image exists; otherwise image and number are cleared.
        helper.setText(R.id.tv_score_click, String.valueOf(helper.getAdapterPosition()+1));
      } else {
        Glide.with(ivGoods).clear(ivGoods);
        helper.setText(R.id.tv_score_click, "");
      }

    } else {
      if (data.isSelect()) {
        helper.setText(R.id.tv_name, "正在讲解此商品");
      } else {
        helper.setText(R.id.tv_name, "暂无讲解");
      }
      rl_show_click.setVisibility(View.VISIBLE);
      rl_show.setVisibility(View.GONE);
      helper.setText(R.id.tv_title, data.getGoodsName());
      ImageView ivGoods = helper.getView(R.id.iv_goods);
      helper.setText(R.id.tv_dao_gang, "到港价");
      helper.setText(R.id.tv_unit, "$ ");
      helper.setText(R.id.tv_container, " /千板尺");
      // The price string is parsed and truncated toward zero by intValue: "1234.9" shows 1234 and
      // "-2.5" shows -2. A null or non-numeric price throws.
      helper.setText(R.id.totalInventory_goodsUnit, String.valueOf(String.valueOf(Double.valueOf(Double.parseDouble(data.getSalesContainerPrice())).intValue())));
      helper.setText(R.id.tv_dao_chang, "云仓价");
      helper.setText(R.id.tv_chang_unit, "¥ ");
      helper.setText(R.id.tv_chang_container, " /立方");
      helper.setText(R.id.chang_totalInventory_goodsUnit, String.valueOf(String.valueOf(Double.valueOf(Double.parseDouble(data.getSalesCubePrice())).intValue())));
      ImageView tv_explain = helper.getView(R.id.tv_explain);
      // Only isCollect == 1 shows the selected icon; any other value shows the normal one.
      if(data.getIsCollect()==1){
        tv_explain.setImageResource(R.mipmap.shop_collect_selected);
      }else {
        tv_explain.setImageResource(R.mipmap.playback_collect_normal);
      }

      // Clearing Glide on a holder with no images stops a recycled row from keeping an earlier
      // item's picture.
      if (data.getImgList() != null && data.getImgList().size() > 0) {
        ProjectApplication.getGlide().loadCireCom(data.getImgList().get(0), ivGoods, 10);
        // Adapter position 0 shows as "1", so the number follows the row's place in the list.
        helper.setText(R.id.tv_score, String.valueOf(helper.getAdapterPosition()+1));
      } else {
        Glide.with(ivGoods).clear(ivGoods);
        helper.setText(R.id.tv_score, "");
      }
    }
  }
}
