/*
 * Binds comment list rows: each CommentBean.ListDTO fills the shop, goods, price and warehouse
 * text and three images through the app's Glide wrapper. The sku field is a JSON array string, and
 * toListMap turns it into maps. Only the "产地" and "品牌" entries from those maps are shown.
 */
package com.lornelio.lumbering.module.comment.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lornelio.lumbering.ProjectApplication;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.module.comment.bean.CommentBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EvaluateAdapter extends BaseQuickAdapter<CommentBean.ListDTO, BaseViewHolder> {

    public EvaluateAdapter(int layoutResId, List<CommentBean.ListDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CommentBean.ListDTO item) {
        holder.setText(R.id.tv_shop_name,item.getTenantName());
        holder.setText(R.id.tv_goods_name,item.getGoodsName());
        // intValue drops the fraction, so a salesPrice of 128.9 with goodsUnit "件" shows
        // "¥128元/件".
        holder.setText(R.id.tv_price,"¥"+item.getSalesPrice().intValue()+"元/"+item.getGoodsUnit());
        String sku = item.getSku();
        // Cleared first because rows are recycled; an item without these sku entries would
        // otherwise keep the previous item's origin and brand.
        holder.setText(R.id.tv_from,"");
        holder.setText(R.id.tv_brand,"");
        if (!TextUtils.isEmpty(sku)) {
            List<Map<String, Object>> maps = toListMap(sku);
            // Each entry must be an object with a non-null "key". If a key appears twice, the
            // later value is the one left on screen.
            for (int i = 0; i < maps.size(); i++) {
                Map map = maps.get(i);
                String key = map.get("key").toString();
                if (key.equals("产地")){
                    holder.setText(R.id.tv_from,"产地："+map.get("value").toString());
                }
                if (key.equals("品牌")){
                    holder.setText(R.id.tv_brand,"品牌："+map.get("value").toString());
                }
            }

        }
        holder.setText(R.id.tv_stock,"仓库地址："+item.getTennatCity());

        ImageView ivFlag = holder.getView(R.id.iv_flag);
        ImageView ivShop = holder.getView(R.id.iv_shop);
        ImageView ivGoods = holder.getView(R.id.iv_goods);
        // Any categoryId other than "1", null included, gets the icon_xianhuo flag.
        if ("1".equals(item.getCategoryId())) ProjectApplication.getGlide().load(R.mipmap.icon_qihuo,ivFlag);
        else ProjectApplication.getGlide().load(R.mipmap.icon_xianhuo,ivFlag);
        ProjectApplication.getGlide().load(item.getTennatLogoUrl(),ivShop);
        ProjectApplication.getGlide().load(item.getThumbnailUrl(),ivGoods);
    }

    /**
     * fastjson's JSONObject elements are Maps, so the cast keeps them as they are. Malformed JSON
     * makes parseArray throw, and an element that is not an object fails the cast.
     */
    public static List<Map<String, Object>> toListMap(String jsonString) {
        JSONArray jsonArray = JSON.parseArray(jsonString);
        List<Map<String, Object>> mapList = new ArrayList<>();

        for (Object obj : jsonArray) {
            Map<String, Object> map = new HashMap<>();
            map = (Map<String, Object>) obj;
            mapList.add(map);
        }

        return mapList;
    }
}
