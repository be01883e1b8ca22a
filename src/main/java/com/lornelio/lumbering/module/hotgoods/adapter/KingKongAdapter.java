/*
 * Binds HotGoodsBean.ListDTO items to list rows much as HotGoodsAdapter does, with three
 * differences. The subsidy label is set only inside the category "1" branch, a collected item uses
 * shop_collect_selected, and getItemViewType returns the position itself. Because each position is
 * its own view type, RecyclerView reuses a holder only for that same position. The span lookup on
 * a WrapContentGridLayoutManager compares that type with FOOTER_VIEW, so only the position equal
 * to FOOTER_VIEW spans the full row.
 */
package com.lornelio.lumbering.module.hotgoods.adapter;

import com.bumptech.glide.Glide;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.meldevel.lib_base.widget.recyclerview.WrapContentGridLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.module.hotgoods.bean.HotGoodsBean;
import com.lornelio.lumbering.utils.GlideUtils;
import com.lornelio.lumbering.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class KingKongAdapter extends BaseQuickAdapter<HotGoodsBean.ListDTO, BaseViewHolder> {
    /**
     * Stored for callers through the setter and getter.
     */
    private OnICllectClickLitener onCllectClickLitener;

    public KingKongAdapter(int layoutResId, List<HotGoodsBean.ListDTO> data) {
        super(layoutResId, data);

        // Taps on these two ids go to the adapter's child-click listener rather than to the item
        // click.
        addChildClickViewIds(R.id.tv_offer_price);
        addChildClickViewIds(R.id.iv_attention);

    }

    public OnICllectClickLitener getOnItemClickLitener() {
        return onCllectClickLitener;
    }

    public void setOnCllectClickLitener(OnICllectClickLitener onCllectClickLitener) {
        this.onCllectClickLitener = onCllectClickLitener;
    }


    @Override
    protected void convert(BaseViewHolder holder, HotGoodsBean.ListDTO listDTO) {

        boolean b = listDTO.getPriceUnit().equals("1");
        // Category "2" keeps these generic texts. Category "1" replaces both below with its
        // container price and /千板尺.
        holder.setText(R.id.tv_container, " /" + listDTO.getGoodsUnit());
        holder.setText(R.id.totalInventory_goodsUnit, listDTO.getSalesPrice());

        // num exactly "0" shows ll_cover and any other value hides it, since setGone(id, false)
        // makes a view visible.
        if (listDTO.getNum().equals("0")) {
            holder.setGone(R.id.ll_cover, false);
        } else {

            holder.setGone(R.id.ll_cover, true);
        }
        TextView view = holder.findView(R.id.goodsName);
        // merchantType 1 adds the good_proprietary drawable to the left of the name, with 12
        // pixels of padding.
        if (listDTO.getMerchantType() == 1) {
            view.setCompoundDrawablesWithIntrinsicBounds(UIUtils.getResources().getDrawable(R.mipmap.good_proprietary), null, null, null);
            view.setCompoundDrawablePadding(12);
        }
        // Category "2" shows a single ¥ price and hides the ll_money1 row.
        if ("2".equals(listDTO.getCategoryId())) {
            holder.setText(R.id.tv_unit, "¥ ");
            holder.setVisible(R.id.ll_money1, false);
            holder.setText(R.id.tv_dao_gang, "");
            holder.setBackgroundResource(R.id.iv_futures, R.mipmap.home_product_cabel1);

        } else if ("1".equals(listDTO.getCategoryId())) {
            // The subsidy views are made visible here only when subsidy is non-empty; for example,
            // "3" shows 平台补贴3%.
            if (!TextUtils.isEmpty(listDTO.getSubsidy())) {
                holder.setGone(R.id.iv_platform_subsidies, false);
                holder.setGone(R.id.tv_platform_subsidies, false);
                holder.setText(R.id.tv_platform_subsidies, "平台补贴" + listDTO.getSubsidy() + "%");

            }
            holder.setBackgroundResource(R.id.iv_futures, R.mipmap.home_product_cabel3);
            // The second row shows the ¥ price per 立方 from salesCubePrice beside the $ price per
            // 千板尺 from salesContainerPrice.
            holder.setVisible(R.id.ll_money1, true);
            holder.setText(R.id.tv_dao_gang, "到港价");
            holder.setText(R.id.tv_unit, "$ ");
            holder.setText(R.id.tv_container, " /千板尺");
            holder.setText(R.id.totalInventory_goodsUnit, listDTO.getSalesContainerPrice());

            holder.setText(R.id.tv_dao_chang, "云仓价");
            holder.setText(R.id.tv_chang_unit, "¥ ");
            holder.setText(R.id.tv_chang_container, " /立方");
            holder.setText(R.id.chang_totalInventory_goodsUnit, listDTO.getSalesCubePrice());
        }
        // saleType 1, 2 and 3 choose different badges. Any other value leaves iv_futures1 as it
        // was.
        if (1 == listDTO.getSaleType()) {


            holder.setBackgroundResource(R.id.iv_futures1, R.mipmap.home_product_cabel2);
        } else if (2 == listDTO.getSaleType()) {
            holder.setBackgroundResource(R.id.iv_futures1, R.mipmap.home_product_cabel5);

        } else if (3 == listDTO.getSaleType()) {
            holder.setBackgroundResource(R.id.iv_futures1, R.mipmap.home_product_cabel4);

        }

        // isCollect 1 shows shop_collect_selected, and any other value shows the normal icon.
        if (listDTO.getIsCollect() == 1) {

            holder.setImageResource(R.id.iv_attention, R.mipmap.shop_collect_selected);
        } else {
            holder.setImageResource(R.id.iv_attention, R.mipmap.home_collection_normal);

        }
        view.setLines(1);
        view.setText(listDTO.getGoodsName());

        // These five fields are reset before parsing the sku.
        holder.setText(R.id.tv_wood, "");
        holder.setText(R.id.tv_from, "");
        holder.setText(R.id.tv_brand, "");
        holder.setText(R.id.tv_level, "");
        holder.setText(R.id.tv_houdu, "");
        // Each sku entry must hold a "key" and a "value". A matching key fills its view; for
        // example, {"key":"木种","value":"Oak"} sets tv_wood to Oak. Unknown keys are ignored, and a
        // repeated key keeps its last value.
        String sku = listDTO.getSku();
        if (!TextUtils.isEmpty(sku)) {
            List<Map<String, Object>> maps = toListMap(sku);
            for (int i = 0; i < maps.size(); i++) {
                Map<String, Object> map = maps.get(i);

                String key = map.get("key").toString();
                if (key.equals("产地")) {
                    holder.setText(R.id.tv_from, map.get("value").toString());

                }
                if (key.equals("品牌")) {
                    holder.setText(R.id.tv_brand, map.get("value").toString());

                }
                if (key.equals("等级")) {
                    holder.setText(R.id.tv_level, map.get("value").toString());

                }

                if (key.equals("厚度")) {
                    holder.setText(R.id.tv_houdu, map.get("value").toString());

                }
                if (key.equals("木种")) {
                    holder.setText(R.id.tv_wood, map.get("value").toString());

                }

            }

        }

        UIUtils.setTouchDelegate(20, holder.getView(R.id.iv_attention));

        ImageView view1 = (ImageView) holder.getView(R.id.rl_bg);
        // Only the first image is shown. An empty list clears the image.
        if (listDTO.getImgList() != null && listDTO.getImgList().size() > 0)
            GlideUtils.GlideWithPlaceHolder(holder.itemView.getContext(), listDTO.getImgList().get(0), 30).into(view1);
        else
            Glide.with(view1).clear(view1);
    }


    /**
     * Parses a JSON array with fastjson and adds each element directly, since JSONObject
     * implements Map<String, Object>. An element that is not an object makes the cast fail.
     */
    public static List<Map<String, Object>> toListMap(String json) {

        List<Map<String, Object>> res = null;
        JSONArray jsonarray = JSON.parseArray(json);
        res = new ArrayList<Map<String, Object>>();
        for (Iterator iterator = jsonarray.iterator(); iterator.hasNext(); ) {
            Map<String, Object> map = new HashMap<String, Object>();
            JSONObject jsonobject = (JSONObject) iterator.next();

            res.add(jsonobject);
        }

        return res;
    }

    public interface OnICllectClickLitener {
        /**
         * Receives the item position and its data.
         */
        public void OnICllectClickLitener(int position, HotGoodsBean.ListDTO allBean);

    }

    /**
     * Returning the position makes every row a distinct view type; for example, row 5 has type 5.
     */
    @Override
    public int getItemViewType(int position) {
        //返回普通布局
        return position;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a WrapContentGridLayoutManager gets this lookup. Other managers keep their own
        // spans.
        if (manager instanceof WrapContentGridLayoutManager) {
            final WrapContentGridLayoutManager g = (WrapContentGridLayoutManager) manager;
            g.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    Log.d("itemtype", getItemViewType(position) + "   " + position);

                    // Because getItemViewType returns the position, this compares the position
                    // itself with FOOTER_VIEW. That position takes all g.getSpanCount() spans, and
                    // every other position takes one.
                    return FOOTER_VIEW == getItemViewType(position) ? g.getSpanCount() : 1;
                }
            });
        }
    }


}
