/*
 * Binds each HotGoodsBean.ListDTO to a list row: the stock cover, subsidy label, merchant badge,
 * prices by category, sale-type and collect icons, the name, five attributes parsed from a JSON
 * sku string, and the first image. Clicks on the offer-price and attention views are routed
 * through BaseQuickAdapter's child-click mechanism. When the adapter is attached to a
 * WrapContentGridLayoutManager, the footer spans the full row and items take one column each.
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
import com.lornelio.lumbering.utils.LogUtils;
import com.lornelio.lumbering.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HotGoodsAdapter extends BaseQuickAdapter<HotGoodsBean.ListDTO, BaseViewHolder> {
    /**
     * Held for callers through the setter and getter below.
     */
    private OnICllectClickLitener onCllectClickLitener;

    public HotGoodsAdapter(int layoutResId, List<HotGoodsBean.ListDTO> data) {
        super(layoutResId, data);

        // Registering these ids sends taps on the offer-price text and the attention icon to the
        // adapter's child-click listener instead of the item click.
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

        // setGone(id, false) shows a view, so num exactly "0" shows ll_cover and any other value
        // hides it.
        if (listDTO.getNum().equals("0")) {
            holder.setGone(R.id.ll_cover, false);
        } else {

            holder.setGone(R.id.ll_cover, true);
        }

        TextView view = holder.findView(R.id.goodsName);
        // A subsidy of "5" shows the label 平台补贴5%. A null or empty subsidy hides both the icon and
        // the label.
        if (!TextUtils.isEmpty(listDTO.getSubsidy())) {
            holder.setGone(R.id.iv_platform_subsidies, false);
            holder.setGone(R.id.tv_platform_subsidies, false);
            holder.setText(R.id.tv_platform_subsidies, "平台补贴" + listDTO.getSubsidy() + "%");

        } else {
            holder.setGone(R.id.iv_platform_subsidies, true);
            holder.setGone(R.id.tv_platform_subsidies, true);
        }
        // Only merchantType 1 puts the good_proprietary drawable to the left of the name, with 12
        // pixels of padding.
        if (listDTO.getMerchantType() == 1) {
            view.setCompoundDrawablesWithIntrinsicBounds(UIUtils.getResources().getDrawable(R.mipmap.good_proprietary), null, null, null);
            view.setCompoundDrawablePadding(12);
        }

        boolean b = listDTO.getPriceUnit().equals("1");
        // These generic unit and sales-price texts stand for category "2". Category "1" overwrites
        // both further down.
        holder.setText(R.id.tv_container, " /" + listDTO.getGoodsUnit());
        holder.setText(R.id.totalInventory_goodsUnit, listDTO.getSalesPrice());

        // Category "2" shows one price in ¥ and hides the second price row. Category "1" shows the
        // $ price per 千板尺 from salesContainerPrice plus a ¥ price per 立方 from salesCubePrice. Any
        // other category keeps the generic texts set above.
        if ("2".equals(listDTO.getCategoryId())) {
            holder.setText(R.id.tv_unit, "¥ ");
            holder.setVisible(R.id.ll_money1, false);
            holder.setText(R.id.tv_dao_gang, "");
            holder.setBackgroundResource(R.id.iv_futures, R.mipmap.home_product_cabel1);
        } else if ("1".equals(listDTO.getCategoryId())) {
            holder.setBackgroundResource(R.id.iv_futures, R.mipmap.home_product_cabel3);

            holder.setVisible(R.id.ll_money1, true);
            holder.setText(R.id.tv_dao_gang, "到港价");
            holder.setText(R.id.tv_unit, "$ ");
            holder.setText(R.id.tv_container, " /千板尺");
            holder.setText(R.id.totalInventory_goodsUnit, listDTO.getSalesContainerPrice());
            LogUtils.LOGE("e", "listDTO.getSalesContainerPrice()=" + listDTO.getSalesContainerPrice());
            holder.setText(R.id.tv_dao_chang, "云仓价");
            holder.setText(R.id.tv_chang_unit, "¥ ");
            holder.setText(R.id.tv_chang_container, " /立方");
            holder.setText(R.id.chang_totalInventory_goodsUnit, listDTO.getSalesCubePrice());
        }
        // saleType 1, 2 and 3 each pick a different badge for iv_futures1. Other values leave its
        // background untouched.
        if (1 == listDTO.getSaleType()) {
            holder.setBackgroundResource(R.id.iv_futures1, R.mipmap.home_product_cabel2);
        } else if (2 == listDTO.getSaleType()) {

            holder.setBackgroundResource(R.id.iv_futures1, R.mipmap.home_product_cabel5);

        } else if (3 == listDTO.getSaleType()) {
            holder.setBackgroundResource(R.id.iv_futures1, R.mipmap.home_product_cabel4);

        }
        if (listDTO.getIsCollect() == 1) {

            holder.setImageResource(R.id.iv_attention, R.mipmap.home_collection_selected);
        } else {
            holder.setImageResource(R.id.iv_attention, R.mipmap.home_collection_normal);

        }
        // Holds the name to a single line.
        view.setLines(1);
        view.setText(listDTO.getGoodsName());

        // These five sku fields are reset before parsing so that stale text is not carried over.
        holder.setText(R.id.tv_wood, "");
        holder.setText(R.id.tv_from, "");
        holder.setText(R.id.tv_brand, "");
        holder.setText(R.id.tv_level, "");
        holder.setText(R.id.tv_houdu, "");
        String sku = listDTO.getSku();
        if (!TextUtils.isEmpty(sku)) {
            // For example, a sku of [{"key":"品牌","value":"A"},{"key":"厚度","value":"25"}] fills
            // tv_brand with A and tv_houdu with 25 and leaves the other three blank. Every entry
            // needs a "key" and a "value", since both are read with toString. Unknown keys are
            // skipped, and a repeated key keeps its last value.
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
        // Only the first image is loaded. With no images, the ImageView is cleared.
        if (listDTO.getImgList() != null && listDTO.getImgList().size() > 0)
            GlideUtils.GlideWithPlaceHolder(holder.itemView.getContext(), listDTO.getImgList().get(0), 30).into(view1);
        else
            Glide.with(view1).clear(view1);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The span lookup is installed only for this layout manager. Any other manager keeps its
        // own spans.
        if (manager instanceof WrapContentGridLayoutManager) {
            final WrapContentGridLayoutManager g = (WrapContentGridLayoutManager) manager;
            g.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    Log.d("itemtype", getItemViewType(position) + "   " + position);

                    // With a span count of 2, the footer takes 2 spans (a full row) and every
                    // other item takes 1.
                    return FOOTER_VIEW == getItemViewType(position) ? g.getSpanCount() : 1;
                }
            });
        }
    }


    /**
     * Parses a JSON array string with fastjson and returns its elements. Each JSONObject is itself
     * a Map<String, Object>, so it is added as is. Every element must be a JSON object, or the
     * cast fails.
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
         * Receives the item position together with its data.
         */
        public void OnICllectClickLitener(int position, HotGoodsBean.ListDTO allBean);

    }


}
