/*
 * Binds a list of GoodsBean items to rows of the item_home_new layout, creating each row's views
 * once and keeping them in a ViewHolder stored as the row's tag. For each position, getView builds
 * the price label, picks the status icon, fills four attribute labels by parsing the item's sku
 * JSON through toListMap, and loads the first image with Glide. Taps on a row's container go to
 * OnItemClickListener.onClick, which reads back the position that getView stored as that view's
 * tag. Taps on the offer-price area go to offerPrice with the item bound to that row.
 */
package com.lornelio.lumbering.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.bean.GoodsBean;
import com.lornelio.lumbering.bean.SkuBean;
import com.lornelio.lumbering.custom.CustomGridView;
import com.lornelio.lumbering.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShopAdapter<T> extends BaseAdapter {


    /**
     * The constructor replaces this with the caller's list, which getCount, getItem and getView
     * all index into.
     */
    private List<GoodsBean> data = new ArrayList<>();
    private List<SkuBean> skuBeans = new ArrayList<>();
    private Context context;
    private OnItemClickListener onItemClickListener;
    private int status;
    List<Map<String , Object>> list;
    /**
     * The adapter keeps the caller's list itself, so the rows follow later changes to that list.
     * The listener must be non-null, because every bound row registers it and the offer-price
     * click calls it.
     */
    public ShopAdapter(Context context, List<GoodsBean> data, int status,   OnItemClickListener onItemClickListener ) {
        this.context = context;
        this.data = data;
        this.status = status;
       this.onItemClickListener = onItemClickListener;
    }


    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(final int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {//view还没有复用过,创建新的viewHolder
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_home_new,null);
            viewHolder.iv_status = (ImageView)convertView.findViewById(R.id.iv_status);
            viewHolder.rl_bg = (ImageView) convertView.findViewById(R.id.rl_bg);
            viewHolder.goodsName = (TextView) convertView.findViewById(R.id.goodsName);
            viewHolder.totalInventory_goodsUnit = (TextView) convertView.findViewById(R.id.totalInventory_goodsUnit);
            viewHolder.view = (LinearLayout) convertView.findViewById(R.id.view);
            viewHolder.tvBrand = (TextView) convertView.findViewById(R.id.tv_brand);
            viewHolder.tvFrom = (TextView) convertView.findViewById(R.id.tv_from);
            viewHolder.tvLevel = (TextView) convertView.findViewById(R.id.tv_level);
            viewHolder.tvHoudu = (TextView) convertView.findViewById(R.id.tv_houdu);
            viewHolder.tvOfferPrice = (RelativeLayout) convertView.findViewById(R.id.tv_offer_price);
            // This runs only when a row is first inflated, so reused rows keep the setting without
            // repeating the call.
            UIUtils.setTouchDelegate(20,  viewHolder.tvOfferPrice);
            convertView.setTag(viewHolder);
        } else {//view复用时,取出viewHolder
            viewHolder = (ViewHolder) convertView.getTag();
        }

        String unit = "";
        // A price unit of "1" gives ¥, and any other value gives $. The price unit must not be
        // null, because equals is called on it.
        if (data.get(position).getPriceUnit().equals("1")) {
            unit = "¥";
        }else {
            unit = "$";
        }
        // The price is truncated toward zero, not rounded. For example, salesPrice "12.9" with
        // price unit "1" gives "¥12/" followed by the goods unit. A non-numeric price throws
        // NumberFormatException.
        final Double price = Double.parseDouble(data.get(position).getSalesPrice());
        int aa = price.intValue();
        viewHolder.totalInventory_goodsUnit.setText(unit+aa+"/"+data.get(position).getGoodsUnit());
         // Category "2" only changes the icon and keeps the label built above. Category "1"
         // replaces that label below.
         if("2".equals(data.get(position).getCategoryId())){
            viewHolder.iv_status.setBackgroundResource(R.mipmap.icon_xianhuo_2);
        }else if("1".equals(data.get(position).getCategoryId())){
      viewHolder.iv_status.setBackgroundResource(R.mipmap.icon_qihuo_2);
            // This branch ignores the price unit. A sale unit of 1 shows the container price in $;
            // for example, "3500.75" becomes "$3500/货柜". Any other sale unit shows the cube price
            // in ¥.
            if (data.get(position).getSaleUnit() == 1) {
                final Double bookingBatch = Double.parseDouble(data.get(position).getSalesContainerPrice());
                int b = bookingBatch.intValue();
                viewHolder.totalInventory_goodsUnit.setText("$"+b+"/货柜");
            }else {
                final Double cubePrice = Double.parseDouble(data.get(position).getSalesCubePrice());
                int b = cubePrice.intValue();
                viewHolder.totalInventory_goodsUnit.setText("¥"+b+"/立方");
            }
        }
        String sku = data.get(position).getSku();


            // Labels are set only for keys that are present. Labels are cleared first, so a key
            // missing from this sku leaves its label empty.
            viewHolder.tvFrom.setText("");
            viewHolder.tvBrand.setText("");
            viewHolder.tvLevel.setText("");
            viewHolder.tvHoudu.setText("");
            if(!TextUtils.isEmpty(sku)){
                // Each array element must be a JSON object with a non-null "key". An entry without
                // a "value" throws when one of the four known keys matches. If a key appears
                // twice, the later entry overwrites the earlier one.
                List<Map<String , Object>> list = toListMap(sku);
                for(int i = 0; i < list.size(); i++){
                    Map<String , Object> map = list.get(i);
                    String key = map.get("key").toString();
                    if(key.equals("产地")) {
                        viewHolder.tvFrom.setText(map.get("value").toString());
                    }
                    if(key.equals("品牌")){
                        viewHolder.tvBrand.setText(map.get("value").toString());
                    }
                    if(key.equals("等级")){
                        viewHolder.tvLevel.setText(map.get("value").toString());
                    }
                    if(key.equals("厚度")){
                        viewHolder.tvHoudu.setText(map.get("value").toString());
                    }
                }
            }

        // With no images, the ImageView is cleared.
        if (data.get(position).getImgList() != null && data.get(position).getImgList().size() > 0) {
            Glide.with(context).asBitmap().load(data.get(position).getImgList().get(0)).into(viewHolder.rl_bg);
        } else {
            // Clearing cancels any Glide load still pending for this ImageView. Without it, a
            // reused row could later show the image requested for its previous position.
            Glide.with(context).clear(viewHolder.rl_bg);
            viewHolder.rl_bg.setImageDrawable(null);
        }
        viewHolder.goodsName.setText(data.get(position).getGoodsName());
         // A new listener is set on every bind and captures this call's position, so a reused row
         // reports the item it currently shows.
         viewHolder.tvOfferPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.offerPrice(data.get(position));
            }
        });
        // One shared listener serves all rows, and the tag set next is how onClick finds the
        // position.
        viewHolder.view.setOnClickListener(onItemClickListener);
        viewHolder.view.setTag(position);

        return convertView;
    }

    /**
     * fastjson parses the string into a JSON array, and each element is cast to a Map while being
     * copied into a new ArrayList. An element that is not a JSON object makes the cast fail with
     * ClassCastException.
     */
    public static List<Map<String, Object>> toListMap(String array) {
        List<Map<String,Object>> list = new ArrayList<Map<String,Object>>();
        List l = JSON.parseArray(array);
        for (Map<String,Object> m : (List<Map<String,Object>>) l) {
            list.add(m);
        }
        return list;
    }


    /**
     * onClick casts the clicked view's tag to int. It therefore works only on views whose tag is
     * an Integer position, as set in getView.
     */
    public static abstract class OnItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onItemClick((int) v.getTag(), v);
        }

        public abstract void onItemClick(int position, View view);

        public abstract void offerPrice(GoodsBean goodsBean);
    }


    class ViewHolder {
        CustomGridView home_sku;
        ImageView iv_status,rl_bg;
        TextView goodsName,totalInventory_goodsUnit,tvBrand,tvFrom,tvLevel,tvHoudu;
        LinearLayout view;
        RelativeLayout tvOfferPrice;
    }

}
