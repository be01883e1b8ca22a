/*
 * Binds each shop entry to a list row. The row shows the logo, name, cloud-warehouse, selling-type
 * and merchant-type badges, the address, a one-decimal star rating and a nested list of the shop's
 * goods. Each bind builds a fresh GoodsInStockChildAdapter for the nested RecyclerView and wires
 * its item clicks to the listener stored by setListener. That listener is only read when a goods
 * item is tapped, so it can be set before or after rows are bound.
 */
package com.lornelio.lumbering.module.goodsinstock.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lornelio.lumbering.ProjectApplication;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.module.goodsinstock.bean.ShopBean;
import com.lornelio.lumbering.utils.LogUtils;

import org.jetbrains.annotations.NotNull;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class GoodsInStockAdapter extends BaseQuickAdapter<ShopBean.ListDTO, BaseViewHolder> {

    /**
     * Shared by the click handlers of every child adapter; while it is null, taps on goods items
     * do nothing.
     */
    private OnGoodsClickListener listener;

    public GoodsInStockAdapter(int layoutResId, @Nullable List<ShopBean.ListDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, ShopBean.ListDTO shopBean) {
        ImageView imageView = holder.getView(R.id.iv_shop);
        ProjectApplication.getGlide().load(shopBean.getTennatLogoUrl(),imageView);
        holder.setText(R.id.tv_shop_name,shopBean.getTenantName());
        LogUtils.LOGE("e","status="+shopBean.getStatus());
        // An isYunCang value of 1 shows the badge, and any other value removes it from the layout,
        // since setGone(id, true) means gone.
        if (shopBean.getIsYunCang() == 1) {
            holder.setGone(R.id.iv_yun_cang, false);
        } else {
            holder.setGone(R.id.iv_yun_cang, true);
        }
        // Selling type 2 and selling type 1 pick different background images; any other value sets
        // no background here.
        if (shopBean.getSellingTheType() == 2) {
            holder.setBackgroundResource(R.id.iv_qihao, R.mipmap.home_product_cabel1);
        } else {
            if (1 == shopBean.getSellingTheType()) {
                holder.setBackgroundResource(R.id.iv_qihao, R.mipmap.home_product_cabel3);
            }
        }
        //iv_merchantType 是否为自营 1、自营
        ImageView iv_merchantType = (ImageView) holder.findView(R.id.iv_merchantType);
        // The image is set every time the badge is shown, and any other merchant type hides the
        // view.
        if (shopBean.getMerchantType() == 1) {
            iv_merchantType.setImageResource(R.mipmap.good_proprietary);
            iv_merchantType.setVisibility(View.VISIBLE);
        } else {
            iv_merchantType.setVisibility(View.GONE);
        }
        LogUtils.LOGE("type", "shopBean.getMerchantType()=" + shopBean.getMerchantType());
        // The province, city and area are joined with no separator after the fixed label.
        holder.setText(R.id.tv_stock_position, "公司地址：" + shopBean.getTennatProvince() + shopBean.getTennatCity() + shopBean.getTennatArea());
        AppCompatRatingBar ratingBar = holder.getView(R.id.rating_bar);
        // The rating stays 0.0 when the score is null or empty; a non-numeric score makes new
        // Double throw NumberFormatException.
        double ratingCount = 0.0;
        if (!TextUtils.isEmpty(shopBean.getScore())) {
            ratingCount = new Double("" + shopBean.getScore());
        }
        // US symbols force a dot as the decimal separator so Float.parseFloat can read the
        // formatted text back. For example, a score of "4.36" formats to "4.4" and gives a rating
        // of 4.4f.
        DecimalFormat df = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
        ratingBar.setRating(Float.parseFloat("" + df.format(ratingCount)));
        // The same one-decimal string shown under the stars is also printed as text.
        holder.setText(R.id.tv_score, df.format(ratingCount));

        RecyclerView rv_goods = holder.getView(R.id.rv_goods);
        // A new child adapter is built on every bind, so a recycled row always lists the current
        // shop's goods.
        GoodsInStockChildAdapter goodsInStockChildAdapter = new GoodsInStockChildAdapter(R.layout.item_live_future_goods, shopBean.getGoodsList());
        goodsInStockChildAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
                if (listener != null) {
                    // The position indexes the child adapter's data, which is the goods list
                    // passed in above.
                    ShopBean.ListDTO.GoodsListDTO goodsListDTO = goodsInStockChildAdapter.getData().get(position);
                    listener.goToDetailGoods(goodsListDTO);
                }
            }
        });
        rv_goods.setAdapter(goodsInStockChildAdapter);
    }


    public void setListener(OnGoodsClickListener listener) {
        this.listener = listener;
    }

    public interface OnGoodsClickListener {
        void goToDetailGoods(ShopBean.ListDTO.GoodsListDTO goodsBean);

        void offerPrice(ShopBean.ListDTO.GoodsListDTO goodsBean);
    }
}
