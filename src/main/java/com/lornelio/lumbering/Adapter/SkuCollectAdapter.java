/*
 * Shows a list of SkuBean key/value pairs in item_sku_collect rows. Each row's two TextViews are
 * found once and cached in a ViewHolder set as the row's tag, so later binds only update the text.
 * The adapter keeps the list passed to its constructor as the data behind getCount and getView.
 */
package com.lornelio.lumbering.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lornelio.lumbering.R;
import com.lornelio.lumbering.bean.SkuBean;

import java.util.ArrayList;
import java.util.List;

public class SkuCollectAdapter<T> extends BaseAdapter {
    List<SkuBean> skuBeans = new ArrayList<>();
    private Context context ;
    public SkuCollectAdapter (Context context, List<SkuBean> skuBeans){
        this.context = context ;
        this.skuBeans = skuBeans ;
    }

    @Override
    public int getCount() {
        return skuBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return skuBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView == null){//view还没有复用过,创建新的viewHolder
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_sku_collect,null);
            viewHolder.tv_key = (TextView)convertView.findViewById(R.id.tv_key);
            viewHolder.tv_value = (TextView)convertView.findViewById(R.id.tv_value);
            convertView.setTag(viewHolder);
        }else {//view复用时,取出viewHolder
            viewHolder = (ViewHolder)convertView.getTag();
        }
        // Concatenating with "" shows a null key as "null". The key is shown as it is, with no
        // separator added after it.
        viewHolder.tv_key.setText(""+skuBeans.get(position).getKey());
        viewHolder.tv_value.setText(skuBeans.get(position).getValue());
        return convertView;
    }

    class ViewHolder {
        TextView tv_key;
        TextView tv_value;
    }
}
