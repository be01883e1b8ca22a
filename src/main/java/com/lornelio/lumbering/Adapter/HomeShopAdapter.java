/*
 * Binds GoodsBean items into card views for a BaseQuickAdapter list. The badge and price text are
 * chosen by category and unit, and four attribute labels are filled from the goods' sku JSON
 * string. The picture loads through Glide from the first gallery image or the thumbnail. The heart
 * only reflects isCollect here; its taps are handed to the hosting screen as child clicks.
 */
package com.lornelio.lumbering.Adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.bean.GoodsBean;
import com.lornelio.lumbering.module.hotgoods.adapter.HotGoodsAdapter;
import com.lornelio.lumbering.utils.GlideUtils;
import com.lornelio.lumbering.utils.UIUtils;

import java.util.List;
import java.util.Map;

/**
 * The goods cards of the home wood pager: picture, name, futures/spot badge, price line, four
 * attributes from the sku JSON and the collect heart (iv_attention, a child click).
 */
public class HomeShopAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    public HomeShopAdapter(int layoutResId, @Nullable List<GoodsBean> data) {
        super(layoutResId, data);
        // Registering the heart makes its taps reach the adapter's child click listener instead of
        // counting as a tap on the whole item.
        addChildClickViewIds(R.id.iv_attention);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, GoodsBean item) {
        holder.setText(R.id.goodsName, item.getGoodsName());
        // Spot goods show their sales price per goods unit. Futures show the container price in $
        // per container when sold by the container (saleUnit 1), else the cube price in ¥.
        if ("1".equals(item.getCategoryId())) {
            holder.setBackgroundResource(R.id.iv_status, R.mipmap.icon_qihuo_2);
            // Example: saleUnit 1 with salesContainerPrice 5200 shows "$5200/货柜". Any other
            // saleUnit with salesCubePrice 1800 shows "¥1800/立方".
            if (item.getSaleUnit() == 1) {
                holder.setText(R.id.totalInventory_goodsUnit, "$" + item.getSalesContainerPrice() + "/货柜");
            } else {
                holder.setText(R.id.totalInventory_goodsUnit, "¥" + item.getSalesCubePrice() + "/立方");
            }
        } else {
            holder.setBackgroundResource(R.id.iv_status, R.mipmap.icon_xianhuo_2);
            // Example: priceUnit "1", salesPrice 120 and goodsUnit 张 give "¥120/张". Since only "1"
            // picks ¥, priceUnit "2" or null gives "$120/张".
            String unit = "1".equals(item.getPriceUnit()) ? "¥" : "$";
            holder.setText(R.id.totalInventory_goodsUnit, unit + item.getSalesPrice() + "/" + item.getGoodsUnit());
        }
        holder.setImageResource(R.id.iv_attention,
                "1".equals(item.getIsCollect()) ? R.mipmap.home_collection_selected : R.mipmap.home_collection_normal);
        // Runs on every bind, so each card, new or recycled, gets its heart's touch delegate set
        // up with 20.
        UIUtils.setTouchDelegate(20, holder.getView(R.id.iv_attention));

        // Cleared first so a recycled card does not keep the previous goods' attributes.
        holder.setText(R.id.tv_from, "");
        holder.setText(R.id.tv_brand, "");
        holder.setText(R.id.tv_level, "");
        holder.setText(R.id.tv_houdu, "");
        // A null or empty sku leaves all four labels blank. Otherwise each {key, value} entry is
        // matched by its Chinese key; entries missing a key or value, and unknown keys, are
        // skipped. A repeated key overwrites the earlier value.
        if (!TextUtils.isEmpty(item.getSku())) {
            for (Map<String, Object> map : HotGoodsAdapter.toListMap(item.getSku())) {
                Object key = map.get("key");
                Object value = map.get("value");
                if (key == null || value == null) {
                    continue;
                }
                switch (key.toString()) {
                    case "产地":
                        holder.setText(R.id.tv_from, value.toString());
                        break;
                    case "品牌":
                        holder.setText(R.id.tv_brand, value.toString());
                        break;
                    case "等级":
                        holder.setText(R.id.tv_level, value.toString());
                        break;
                    case "厚度":
                        holder.setText(R.id.tv_houdu, value.toString());
                        break;
                }
            }
        }

        ImageView picture = holder.getView(R.id.rl_bg);
        // Prefers the first gallery image and falls back to thumbnailUrl when imgList is null or
        // empty.
        String url = item.getImgList() != null && !item.getImgList().isEmpty()
                ? item.getImgList().get(0) : item.getThumbnailUrl();
        GlideUtils.GlideWithPlaceHolder(getContext(), url, R.drawable.loading_banner).into(picture);
    }
}
