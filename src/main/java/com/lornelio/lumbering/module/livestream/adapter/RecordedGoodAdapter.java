/*
 * Binds each RtcGoodsBean.ListDTO to a list row: the title, an optional platform-subsidy tag, a
 * cover shown when stock is zero, two prices with fixed labels, a sale-type badge, the collect
 * icon and the first product image. Because rows are recycled, most views are set on both branches
 * of each check so nothing from an earlier item stays visible. Clicks on the registered child
 * views reach the host through BaseQuickAdapter's child-click listener.
 */
package com.lornelio.lumbering.module.livestream.adapter;

import com.bumptech.glide.Glide;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lornelio.lumbering.ProjectApplication;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.module.livestream.bean.RtcGoodsBean;
import com.lornelio.lumbering.utils.LogUtils;

import java.util.List;

public class RecordedGoodAdapter extends BaseQuickAdapter<RtcGoodsBean.ListDTO, BaseViewHolder> {
    public RecordedGoodAdapter(int layoutResId, @Nullable List<RtcGoodsBean.ListDTO> data) {
        super(layoutResId, data);
        // These six view ids are the only ones in a row that raise child-click events; a new
        // clickable view must be added here too.
        addChildClickViewIds(R.id.tv_offer_price, R.id.rl_live_good, R.id.tv_explain, R.id.tv_interpretation, R.id.iv_goods, R.id.iv_collect);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, RtcGoodsBean.ListDTO data) {
        holder.setText(R.id.tv_title, data.getGoodsName());
        // TextUtils.isEmpty treats null and "" alike, so either hides both icon and label;
        // otherwise both show, e.g. a subsidy of "5" renders as "平台补贴5%".
        if (!TextUtils.isEmpty(data.getSubsidy())) {
            holder.setGone(R.id.iv_platform_subsidies, false);
            holder.setGone(R.id.tv_platform_subsidies, false);
            holder.setText(R.id.tv_platform_subsidies, "平台补贴" + data.getSubsidy() + "%");
        } else {
            holder.setGone(R.id.iv_platform_subsidies, true);
            holder.setGone(R.id.tv_platform_subsidies, true);
        }
        // Stock of "0" or "0.000" shows the cover; any other stock hides it, so a recycled row does
        // not keep a cover from a previous item. getNum() must not be null here.
        if (data.getNum().equals("0") || data.getNum().equals("0.000")) {
            holder.setGone(R.id.ll_cover, false);
        } else {
            holder.setGone(R.id.ll_cover, true);
        }

        ImageView ivGoods = holder.getView(R.id.iv_goods);

        // The labels and currency signs are fixed text; only the two price values come from the
        // item.
        holder.setText(R.id.tv_dao_gang, "到港价");
        holder.setText(R.id.tv_unit, "$ ");
        holder.setText(R.id.tv_container, " /千板尺");
        holder.setText(R.id.totalInventory_goodsUnit, data.getSalesContainerPrice());
        holder.setText(R.id.tv_dao_chang, "云仓价");
        holder.setText(R.id.tv_chang_unit, "¥ ");
        holder.setText(R.id.tv_chang_container, " /立方");
        holder.setText(R.id.chang_totalInventory_goodsUnit, data.getSalesCubePrice());

        LogUtils.LOGE("e","data saleType="+data.getSaleType());
        // Only sale types 1, 2 and 3 set a background on iv_futures1; any other value leaves that
        // view as it already was.
        if (1 == data.getSaleType()) {
            holder.setBackgroundResource(R.id.iv_futures1,R.mipmap.home_product_cabel2);
        } else if (2 == data.getSaleType()) {
            holder.setBackgroundResource(R.id.iv_futures1,R.mipmap.home_product_cabel5);
        } else if (3 == data.getSaleType()) {
            holder.setBackgroundResource(R.id.iv_futures1,R.mipmap.home_product_cabel4);
        }

        holder.setBackgroundResource(R.id.iv_futures,  R.mipmap.home_product_cabel3);


        ImageView ivCollect = holder.getView(R.id.iv_collect);
        // Only an isCollect of 1 shows the selected icon; every other value shows the normal one.
        if (data.getIsCollect() == 1) {
            ivCollect.setImageResource(R.mipmap.shop_collect_selected);
        } else {
            ivCollect.setImageResource(R.mipmap.playback_collect_normal);
        }

        ImageView tvInterpretation = holder.getView(R.id.tv_interpretation);
        tvInterpretation.setImageResource(R.drawable.ic_look_interpretation);

        // With at least one image, the first URL is loaded into ivGoods through the application's
        // loader, and tv_score shows the one-based adapter position, so the row at position 0
        // reads "1".
        if (data.getImgList() != null && data.getImgList().size() > 0) {
            ProjectApplication.getGlide().loadCireCom(data.getImgList().get(0),ivGoods,10);
            holder.setText(R.id.tv_score, String.valueOf(holder.getAdapterPosition() + 1));
        } else {
            // Without images, clearing the Glide request stops a recycled row from showing the
            // previous item's picture, and tv_score is emptied.
            Glide.with(ivGoods).clear(ivGoods);
            holder.setText(R.id.tv_score, "");
        }
    }
}
