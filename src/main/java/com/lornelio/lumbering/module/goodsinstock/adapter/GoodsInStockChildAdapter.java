/*
 * Binds each goods entry of a shop into a nested row. The row shows the name, a subsidy badge, a
 * cover when the stock count is the string "0", category-dependent prices with unit labels, and
 * the first image. The constructor registers tv_offer_price as a child-click view, so taps on it
 * go through the library's child-click callback rather than the item click.
 */
package com.lornelio.lumbering.module.goodsinstock.adapter;

import com.bumptech.glide.Glide;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.module.goodsinstock.bean.ShopBean;
import com.lornelio.lumbering.utils.GlideUtils;
import com.lornelio.lumbering.utils.LogUtils;
import com.lornelio.lumbering.utils.UIUtils;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class GoodsInStockChildAdapter extends BaseQuickAdapter<ShopBean.ListDTO.GoodsListDTO, BaseViewHolder> {


    public GoodsInStockChildAdapter(int layoutResId, @Nullable List<ShopBean.ListDTO.GoodsListDTO> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.tv_offer_price);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, ShopBean.ListDTO.GoodsListDTO goodsVOListDTO) {
        holder.setText(R.id.tv_name, goodsVOListDTO.getGoodsName());
        boolean priceType = goodsVOListDTO.getPriceUnit() == 1;
        // Widens the tappable area of the offer-price view through UIUtils, passing 20 as the
        // amount.
        UIUtils.setTouchDelegate(20, holder.getView(R.id.tv_offer_price));
        // Any non-empty subsidy text shows the platform-subsidy badge; null or empty hides it.
        if (!TextUtils.isEmpty(goodsVOListDTO.getSubsidy())){
            holder.setGone(R.id.iv_platform_subsidies,false);
        }else {
            holder.setGone(R.id.iv_platform_subsidies,true);
        }
        if (goodsVOListDTO.getGoodsName().equals("DDDDD")){
            LogUtils.LOGE("e","goodsVOListDTO.getNum()="+goodsVOListDTO.getNum());
        }
        // The cover is shown when num is "0" and hidden otherwise.
        if (!TextUtils.isEmpty(goodsVOListDTO.getNum()) && goodsVOListDTO.getNum().equals("0")){
            holder.setGone(R.id.ll_cover,false);
        }else {
            holder.setGone(R.id.ll_cover,true);
        }
        // Calling equals on the "1" literal keeps a null category id from throwing and sends it to
        // the else branch. Category "1" shows two prices: a dollar price per thousand board feet
        // taken from salesContainerPrice, and a yuan price per cubic metre taken from
        // salesCubePrice.
        if ("1".equals(goodsVOListDTO.getCategoryId())) {
            holder.setVisible(R.id.ll_money1, true);
            holder.setText(R.id.tv_unit,"$ ");
            holder.setText(R.id.tv_container," /千板尺");
            holder.setText(R.id.totalInventory_goodsUnit, goodsVOListDTO.getSalesContainerPrice());

            holder.setText(R.id.tv_chang_unit,"¥ ");
            holder.setText(R.id.tv_chang_container," /立方");
            holder.setText(R.id.chang_totalInventory_goodsUnit, goodsVOListDTO.getSalesCubePrice());
        } else {
            // Other categories make the second price block invisible while it keeps its space, and
            // show only salesPrice per cubic metre.
            holder.setVisible(R.id.ll_money1, false);
            holder.setText(R.id.tv_unit,"¥ ");
            holder.setText(R.id.tv_container," /立方");
            holder.setText(R.id.totalInventory_goodsUnit, goodsVOListDTO.getSalesPrice());
        }
        ImageView imageView = holder.getView(R.id.iv_goods);
        // Only the first image is loaded; with no images the view is cleared.
        if (goodsVOListDTO.getImgList() != null && goodsVOListDTO.getImgList().size() > 0) {
            GlideUtils.GlideWithPlaceHolder(holder.itemView.getContext(), goodsVOListDTO.getImgList().get(0), 30).into(imageView);
        } else {
            // Clearing cancels any pending load for this view, so a recycled row does not keep
            // showing an earlier item's image.
            Glide.with(imageView).clear(imageView);
        }
    }
}
