/*
 * Binds each goods entry to a list row: the name, a port price and a warehouse price with fixed
 * currency and unit labels, an optional subsidy badge, an empty-stock cover, sale-type label
 * images, the first product image and an on-sale/off-sale button. The constructor registers tv_off
 * as a child click target, so the host list handles that button through the adapter's child-click
 * listener, while convert only sets the button text. Each visibility check sets both outcomes
 * because rows are reused for other entries.
 */
package com.lornelio.lumbering.module.shopmanager.adapter;

import com.bumptech.glide.Glide;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lornelio.lumbering.ProjectApplication;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.module.hotgoods.bean.HotGoodsBean;
import com.lornelio.lumbering.utils.LogUtils;

import java.util.List;

public class MyShopDataAdapter extends BaseQuickAdapter<HotGoodsBean.ListDTO, BaseViewHolder> {


    public MyShopDataAdapter(int layoutResId, List<HotGoodsBean.ListDTO> data) {
        super(layoutResId, data);
        // Registers tv_off for child clicks; the label it shows comes from getOnSale() in convert.
        addChildClickViewIds(R.id.tv_off);
    }

    @Override
    protected void convert(BaseViewHolder holder, HotGoodsBean.ListDTO data) {
        holder.setText(R.id.tv_goods, data.getGoodsName());
        holder.setText(R.id.tv_dao_gang, "到港价");
        holder.setText(R.id.tv_unit, "$ ");
        holder.setText(R.id.tv_container, " /千板尺");
        holder.setText(R.id.totalInventory_goodsUnit, data.getSalesContainerPrice());
        holder.setText(R.id.tv_dao_chang, "云仓价");
        holder.setText(R.id.tv_chang_unit, "¥ ");
        holder.setText(R.id.tv_chang_container, " /立方");
        holder.setText(R.id.chang_totalInventory_goodsUnit, data.getSalesCubePrice());

        // TextUtils.isEmpty treats null as empty, so a null subsidy hides both subsidy views. A
        // subsidy of "5" shows "平台补贴5%".
        if (!TextUtils.isEmpty(data.getSubsidy())) {
            holder.setGone(R.id.iv_platform_subsidies, false);
            holder.setGone(R.id.tv_platform_subsidies, false);
            holder.setText(R.id.tv_platform_subsidies, "平台补贴" + data.getSubsidy() + "%");
        } else {
            holder.setGone(R.id.iv_platform_subsidies, true);
            holder.setGone(R.id.tv_platform_subsidies, true);
        }

        // Both "0" and "0.000" count as empty stock and show ll_cover. Any other value hides it,
        // since row views are reused. A null getNum() throws here.
        if (data.getNum().equals("0") || data.getNum().equals("0.000")) {
            holder.setGone(R.id.ll_cover, false);
        } else {
            holder.setGone(R.id.ll_cover, true);
        }

        // sale type selects the label image
        LogUtils.LOGE("e","data saleType="+data.getSaleType());
        // Types 1, 2 and 3 each pick their own label image for iv_futures1. Any other value leaves
        // that view's background as it already was.
        if (1 == data.getSaleType()) {
            holder.setBackgroundResource(R.id.iv_futures1, R.mipmap.home_product_cabel2);
        } else if (2 == data.getSaleType()) {
            holder.setBackgroundResource(R.id.iv_futures1, R.mipmap.home_product_cabel5);
        } else if (3 == data.getSaleType()) {
            holder.setBackgroundResource(R.id.iv_futures1, R.mipmap.home_product_cabel4);
        }
        // iv_futures gets the same image on every row, whatever the sale type.
        holder.setBackgroundResource(R.id.iv_futures, R.mipmap.home_product_cabel3);

        ImageView iv_goods = holder.getView(R.id.iv_goods);

        // Only the first image is loaded, with corner value 10. With a null or empty list iv_goods
        // is cleared.
        if (null != data.getImgList() && data.getImgList().size() > 0) {
            ProjectApplication.getGlide().loadCireCom(data.getImgList().get(0), iv_goods, 10);
        } else {
            // Clearing cancels any pending load into this reused ImageView and removes the image
            // left by the entry it showed before.
            Glide.with(iv_goods).clear(iv_goods);
        }

        // An onSale of 1 shows "下架" (take off sale). Any other value shows "上架" (put on sale).
        holder.setText(R.id.tv_off, (1 == data.getOnSale()) ? "下架" : "上架");

        // Only the row at position 0 shows ll_shop. Other positions hide it, since row views are
        // reused.
        if(holder.getPosition()==0){
            holder.setGone(R.id.ll_shop, false);
        } else {
            holder.setGone(R.id.ll_shop, true);
        }

    }
}
