/*
 * Binds one good inside a favourited store's nested list: name, combined price text, subsidy icon,
 * sold-out cover, category-specific price rows and the first image. Taps on iv_goods are
 * registered as child clicks, which CollectStoreAdapter forwards to its listener.
 */
package com.lornelio.lumbering.module.collect.adapter;

import com.bumptech.glide.Glide;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.module.collect.bean.CollectStoreBean;
import com.lornelio.lumbering.utils.GlideUtils;

import java.util.List;

public class CollectStoreChildAdapter extends BaseQuickAdapter<CollectStoreBean.ListDTO.GoodsListDTO, BaseViewHolder> {

    public CollectStoreChildAdapter(int layoutResId, @Nullable List<CollectStoreBean.ListDTO.GoodsListDTO> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.iv_goods);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, CollectStoreBean.ListDTO.GoodsListDTO infoItem) {
        baseViewHolder.setText(R.id.tv_name, infoItem.getGoodsName());
        // priceUnit 1 gives yuan and any other value gives dollars, e.g. priceUnit 2, salesPrice
        // 120 and goodsUnit "立方" gives "$120/立方".
        baseViewHolder.setText(R.id.tv_price, (infoItem.getPriceUnit() == 1 ? "¥" : "$") + infoItem.getSalesPrice() + "/" + infoItem.getGoodsUnit());
        // Only the subsidy icon is toggled here; no percentage text is shown in this row.
        if (!TextUtils.isEmpty(infoItem.getSubsidy())) {
            baseViewHolder.setGone(R.id.iv_platform_subsidies, false);
        } else {
            baseViewHolder.setGone(R.id.iv_platform_subsidies, true);
        }

        // The sold-out cover is shown only for goods with a stock of 0 and hidden otherwise.
        if(!TextUtils.isEmpty(infoItem.getNum()) && infoItem.getNum().equals("0")){
            baseViewHolder.setGone(R.id.iv_cover, false);
        } else {
            baseViewHolder.setGone(R.id.iv_cover, true);
        }

        // Category "1" shows ll_money1 with two prices: container in dollars per 千板尺 and cube in
        // yuan per 立方. Each is parsed as a double and truncated, so "1234.9" shows as 1234. A null
        // or non-numeric value throws during binding.
        if ("1".equals(infoItem.getCategoryId())) {
            baseViewHolder.setVisible(R.id.ll_money1, true);
            baseViewHolder.setText(R.id.tv_unit, "$ ");
            baseViewHolder.setText(R.id.tv_container, " /千板尺");
            baseViewHolder.setText(R.id.totalInventory_goodsUnit, String.valueOf(String.valueOf(Double.valueOf(Double.parseDouble(infoItem.getSalesContainerPrice())).intValue())));

            baseViewHolder.setText(R.id.tv_chang_unit, "¥ ");
            baseViewHolder.setText(R.id.tv_chang_container, " /立方");
            baseViewHolder.setText(R.id.chang_totalInventory_goodsUnit, String.valueOf(String.valueOf(Double.valueOf(Double.parseDouble(infoItem.getSalesCubePrice())).intValue())));

        } else {
            // Other categories make ll_money1 invisible while keeping its space, and show
            // salesPrice unchanged in yuan per 立方.
            baseViewHolder.setVisible(R.id.ll_money1, false);
            baseViewHolder.setText(R.id.tv_unit, "¥ ");
            baseViewHolder.setText(R.id.tv_container, " /立方");
            baseViewHolder.setText(R.id.totalInventory_goodsUnit, String.valueOf(String.valueOf(infoItem.getSalesPrice())));
        }
        ImageView imageView = baseViewHolder.getView(R.id.iv_goods);
        // Only the first image is loaded; with no images the view is cleared so a recycled row
        // does not keep another good's picture.
        if (infoItem.getImgUrlList() != null && infoItem.getImgUrlList().size() > 0)
            GlideUtils.GlideWithPlaceHolder(baseViewHolder.itemView.getContext(), infoItem.getImgUrlList().get(0), 30).into(imageView);
        else
            Glide.with(imageView).clear(imageView);
        // tv_offer_price is hidden on every row.
        baseViewHolder.setGone(R.id.tv_offer_price, true);

    }
}
