/*
 * Binds each favourited goods item to one row of a BaseQuickAdapter list. For each row it sets the
 * subsidy label, the sold-out cover, category-specific prices, the first image, a sale-type badge,
 * a five-slot SKU grid and the sale-failure overlay. Because rows are recycled, most of these
 * views are explicitly shown or hidden in both branches on every bind. Taps on the cancel and
 * delete views reach the host through the adapter's item-child click listener, which the
 * constructor registers. toListMap is a standalone helper that turns a JSON array string into a
 * list of maps.
 */
package com.lornelio.lumbering.module.collect.adapter;

import com.bumptech.glide.Glide;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lornelio.lumbering.Adapter.SkuCollectAdapter;
import com.lornelio.lumbering.ProjectApplication;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.bean.SkuBean;
import com.lornelio.lumbering.custom.CustomGridView;
import com.lornelio.lumbering.module.collect.bean.CollectGoodsBean;
import com.lornelio.lumbering.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectGoodsAdapter extends BaseQuickAdapter<CollectGoodsBean.ListDTO, BaseViewHolder> {
    public CollectGoodsAdapter(int layoutResId, @Nullable List<CollectGoodsBean.ListDTO> data) {
        super(layoutResId, data);
        // Registering these ids routes taps on them to the item-child click listener rather than
        // the whole-row click; convert later hides tv_del, so only tv_cancel is tappable in
        // practice.
        addChildClickViewIds(R.id.tv_cancel);
        addChildClickViewIds(R.id.tv_del);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, CollectGoodsBean.ListDTO goodsInfoItem) {
        ImageView imageView = baseViewHolder.getView(R.id.img_store);

        // A non-empty subsidy shows both the icon and the text, e.g. subsidy "5" gives "平台补贴5%";
        // an empty or null subsidy hides both.
        if (!TextUtils.isEmpty(goodsInfoItem.getSubsidy())) {
            baseViewHolder.setGone(R.id.iv_platform_subsidies, false);
            baseViewHolder.setGone(R.id.tv_platform_subsidies, false);
            baseViewHolder.setText(R.id.tv_platform_subsidies, "平台补贴" + goodsInfoItem.getSubsidy() + "%");
        } else {
            baseViewHolder.setGone(R.id.iv_platform_subsidies, true);
            baseViewHolder.setGone(R.id.tv_platform_subsidies, true);
        }

        // Rows are recycled, so ll_cover is set for every row here; the category "1" branch may
        // still hide it.
        if(!TextUtils.isEmpty(goodsInfoItem.getNum()) && goodsInfoItem.getNum().equals("0")){
            baseViewHolder.setGone(R.id.ll_cover, false);
        } else {
            baseViewHolder.setGone(R.id.ll_cover, true);
        }

        // Defaults iv_qi_good to hidden for every row; only the category "1", not-on-sale case
        // below turns it back on.
        baseViewHolder.setGone(R.id.iv_qi_good, true);
        // Category "2" shows a single yuan-per-cubic-metre price from salesPrice. rl_cif is made
        // invisible with setVisible, so it keeps its layout space, unlike setGone.
        if ("2".equals(goodsInfoItem.getCategoryId())) {
            baseViewHolder.setBackgroundResource(R.id.iv_xian, R.mipmap.home_product_cabel1);
            baseViewHolder.setVisible(R.id.rl_cif, false);
            baseViewHolder.setText(R.id.tv_price, String.valueOf(goodsInfoItem.getSalesPrice()));
            baseViewHolder.setText(R.id.tv_price_specifications, "/立方");
            baseViewHolder.setText(R.id.tv_price_unit, "¥");
        } else if ("1".equals(goodsInfoItem.getCategoryId())) {
            // Any onSale value other than 1 hides ll_cover even when num is "0" and shows
            // iv_qi_good instead. This only works because it runs after the num check above and
            // overrides it.
            if(goodsInfoItem.getOnSale() != 1){
                baseViewHolder.setGone(R.id.ll_cover, true);
                baseViewHolder.setGone(R.id.iv_qi_good, false);
            }
            baseViewHolder.setBackgroundResource(R.id.iv_xian, R.mipmap.home_product_cabel3);
            baseViewHolder.setVisible(R.id.rl_cif, true);
            baseViewHolder.setText(R.id.tv_piao, "云仓价");
            baseViewHolder.setText(R.id.tv_price, String.valueOf(goodsInfoItem.getSalesCubePrice()));
            baseViewHolder.setText(R.id.tv_price_specifications, "/立方");
            baseViewHolder.setText(R.id.tv_price_unit, "¥");
            //海运
            baseViewHolder.setText(R.id.tv_piao_cif, "到港价");
            // Category "1" rows carry a second price line: the container price in dollars per 千板尺,
            // next to the cloud-warehouse cube price above.
            baseViewHolder.setText(R.id.tv_price_cif, String.valueOf(goodsInfoItem.getSalesContainerPrice()));
            baseViewHolder.setText(R.id.tv_price_specifications_cif, "/千板尺");
            baseViewHolder.setText(R.id.tv_price_unit_cif, "$");
        }


        // Only the first image is shown; with no images the ImageView is cleared.
        if (goodsInfoItem.getImgUrlList() != null && goodsInfoItem.getImgUrlList().size() > 0)
            ProjectApplication.getGlide().loadCireCom(goodsInfoItem.getImgUrlList().get(0), imageView, 10);
        else
            Glide.with(imageView).clear(imageView);


        LogUtils.LOGE("e", "goodsInfoItem.getSaleType()=" + goodsInfoItem.getSaleType());
        // saleType goes through String.valueOf so the comparison works on its text whatever its
        // type. Values other than 1, 2 and 3 leave iv_hot_xiao showing whatever image the recycled
        // row last had.
        if ("1".equals(String.valueOf(goodsInfoItem.getSaleType()))) {
            baseViewHolder.setImageResource(R.id.iv_hot_xiao, R.mipmap.home_product_cabel2);
        } else if ("2".equals(String.valueOf(goodsInfoItem.getSaleType()))) {
            baseViewHolder.setImageResource(R.id.iv_hot_xiao, R.mipmap.home_product_cabel5);
        } else if ("3".equals(String.valueOf(goodsInfoItem.getSaleType()))) {
            baseViewHolder.setImageResource(R.id.iv_hot_xiao, R.mipmap.home_product_cabel4);
        }

        baseViewHolder.setText(R.id.txt_describe, goodsInfoItem.getGoodsName());

        // The sku JSON array is parsed into SkuBeans and placed into fixed slots by key: 木种 0, 品牌
        // 1, 等级 2, 厚度 3, 产地 4. Unmatched keys are dropped, absent keys leave an empty SkuBean in
        // their slot, and a repeated key keeps the last one. For example,
        // [{"key":"产地"},{"key":"品牌"}] fills slots 4 and 1 and leaves 0, 2 and 3 empty. An empty
        // sku leaves the grid's adapter untouched.
        String temp = goodsInfoItem.getSku();
        if (!TextUtils.isEmpty(temp)) {
            CustomGridView customGridView = (CustomGridView) baseViewHolder.findView(R.id.order_type_sku);
            List<SkuBean> skuBeans = JSON.parseArray(temp, SkuBean.class);
            List<SkuBean> skuBeans_list = new ArrayList<>(5);
            SkuBean woodSpecies = new SkuBean();
            SkuBean brand = new SkuBean();
            SkuBean grade = new SkuBean();
            SkuBean thickness = new SkuBean();
            SkuBean origin = new SkuBean();
            skuBeans_list.add(woodSpecies);  //木种
            skuBeans_list.add(brand);  //品牌
            skuBeans_list.add(grade);  //等级
            skuBeans_list.add(thickness);  //厚度
            skuBeans_list.add(origin);  //产地

            for (int i = 0; i < skuBeans.size(); i++) {
                if (skuBeans.get(i).getKey().equals("产地")) {
                    skuBeans_list.set(4, skuBeans.get(i));
                }
                if (skuBeans.get(i).getKey().equals("品牌")) {
                    skuBeans_list.set(1, skuBeans.get(i));
                }
                if (skuBeans.get(i).getKey().equals("木种")) {
                    skuBeans_list.set(0, skuBeans.get(i));
                }
                if (skuBeans.get(i).getKey().equals("等级")) {
                    skuBeans_list.set(2, skuBeans.get(i));
                }
                if (skuBeans.get(i).getKey().equals("厚度")) {
                    skuBeans_list.set(3, skuBeans.get(i));
                }
            }
            // A new SkuCollectAdapter is built on every bind, so the grid always reflects this
            // item's five slots.
            customGridView.setAdapter(new SkuCollectAdapter(getContext(), skuBeans_list));
        }

        LogUtils.LOGE("e", "getSaleType =" + goodsInfoItem.getOnSale());
        // Every row shows tv_cancel and hides tv_del.
        baseViewHolder.setGone(R.id.tv_cancel, false);
        baseViewHolder.setGone(R.id.tv_del, true);
        // The sale-failure overlay is shown for items not on sale and hidden otherwise.
        if (goodsInfoItem.getOnSale() != 1) {
            baseViewHolder.setGone(R.id.ll_sale_failure, false);
        } else {
            baseViewHolder.setGone(R.id.ll_sale_failure, true);
        }
    }

    /** 将json字符转换为list集合 **/
    public List<Map<String, Object>> toListMap(String str) {
        // Each array element must be a JSON object, which fastjson returns as a Map. Any other
        // element type makes the cast throw ClassCastException.
        List<Object> objs = JSON.parseArray(str);
        List<Map<String, Object>> daos = new ArrayList<>();
        for (Object obj : objs) {
            Map<String, Object> map = new HashMap<>();
            map = (Map<String, Object>) obj;
            daos.add(map);
        }
        return daos;
    }

}
