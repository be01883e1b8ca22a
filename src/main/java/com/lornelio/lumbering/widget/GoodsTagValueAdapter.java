/*
 * Feeds value beans to a TagFlowLayout by inflating item_flow_textview once per value and setting
 * the tag text to the value name. It only supplies the views; GoodsTagAdapter applies the selected
 * styling after binding and on clicks.
 */
package com.lornelio.lumbering.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lornelio.lumbering.R;
import com.lornelio.lumbering.module.hotgoods.bean.GoodsTagBean;
import com.lornelio.lumbering.widget.tagview.FlowLayout;
import com.lornelio.lumbering.widget.tagview.TagAdapter;

import java.util.List;

/**
 * Supplies one tag view per value. Selection colours are applied by GoodsTagAdapter (on bind and
 * on a click), not here.
 */
public class GoodsTagValueAdapter extends TagAdapter<GoodsTagBean.KeyValueListDTO> {
    private List<GoodsTagBean.KeyValueListDTO> data;
    private LayoutInflater inflater;

    public GoodsTagValueAdapter(List<GoodsTagBean.KeyValueListDTO> data, Context context) {
        super(data);
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(FlowLayout parent, int position, GoodsTagBean.KeyValueListDTO o) {
        // A new view is inflated on every call, so no earlier selected styling is carried over.
        View view = inflater.inflate(R.layout.item_flow_textview, null, false);
        TextView textView = view.findViewById(R.id.tag);
        textView.setText(o.getValueName());
        return view;
    }
}
