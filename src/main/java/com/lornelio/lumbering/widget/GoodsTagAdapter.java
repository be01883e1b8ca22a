/*
 * Binds filter groups for goods tags: each row shows either a flow of selectable value tags or,
 * for the 价格区间 key, a pair of price fields. Selection is kept in three places that move together:
 * each value bean's selected flag, a Boolean tag on the value's TextView, and the textViews list
 * of selected views. Price text is copied into the bean after every edit. reset() undoes all of
 * this and uses etPriceLow and etPriceHigh, which are assigned only when a 价格区间 row is bound.
 */
package com.lornelio.lumbering.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldevel.lib_base.utils.DisplayUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.module.hotgoods.bean.GoodsTagBean;
import com.lornelio.lumbering.widget.tagview.FlowLayout;
import com.lornelio.lumbering.widget.tagview.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class GoodsTagAdapter extends BaseQuickAdapter<GoodsTagBean, BaseViewHolder> {
    /**
     * TextViews styled as selected: added on bind and on a select click, removed on a deselect
     * click; reset() restyles every entry and then empties the list.
     */
    private ArrayList<TextView> textViews = new ArrayList<>();
    /**
     * Point at the price fields of the most recently bound 价格区间 row, so reset() can clear their
     * text.
     */
    private EditText etPriceLow;
    private EditText etPriceHigh;

    public GoodsTagAdapter(int layoutResId, List<GoodsTagBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsTagBean item) {
        RelativeLayout rlPriceArea = helper.getView(R.id.rl_price_area);
        TagFlowLayout tagView = helper.getView(R.id.tagview);
        String keyName = item.getKeyName();
        // For these four key names the group label is hidden and only the tag flow is shown.
        if ("木种".equals(keyName) || "品牌".equals(keyName) || "产地".equals(keyName) ||
                "厚度".equals(keyName)) {
            helper.setGone(R.id.tv_tagname, true);
            tagView.setVisibility(View.VISIBLE);
            rlPriceArea.setVisibility(View.GONE);
        } else {
            helper.setGone(R.id.tv_tagname, false);
            helper.setText(R.id.tv_tagname, item.getKeyName());
            // The 价格区间 row swaps the tag flow for the price area, padded 15dp at the top.
            if ("价格区间".equals(keyName)) {
                tagView.setVisibility(View.GONE);
                rlPriceArea.setVisibility(View.VISIBLE);
                rlPriceArea.setPadding(0, DisplayUtil.dp2px(tagView.getContext(), 15), 0, 0);
                etPriceLow = helper.getView(R.id.et_price_low);
                etPriceHigh = helper.getView(R.id.et_price_high);
                etPriceLow.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The whole current field text is copied into the bean on each change, so
                        // the bean always holds the latest string, and an empty string once the
                        // field is cleared.
                        item.setPriceLow(etPriceLow.getText().toString());
                    }
                });
                etPriceHigh.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        item.setPriceHigh(etPriceHigh.getText().toString());
                    }
                });
            } else {
                tagView.setVisibility(View.VISIBLE);
                rlPriceArea.setVisibility(View.GONE);
                // Other keys show their label above the tags, and the 15dp top padding spaces the
                // tags below it.
                tagView.setPadding(0, DisplayUtil.dp2px(tagView.getContext(), 15), 0, 0);
            }
        }
        // A new value adapter is built on every bind from the bean's list, so the tag views are
        // recreated each time; those of selected beans are styled and tracked as selected again.
        tagView.setAdapter(new GoodsTagValueAdapter(item.getKeyValueList(), tagView.getContext()));
        // Child i is paired with value i of the same list, so if the second value is flagged
        // selected, the second tag is turned green and recorded in textViews.
        for (int i = 0; i < tagView.getChildCount(); i++) {
            if (item.getKeyValueList().get(i).isSelected()) {
                TextView textView = tagView.getChildAt(i).findViewById(R.id.tag);
                textView.setTag(true);
                textView.setTextColor(tagView.getContext().getResources().getColor(R.color.green));
                textView.setBackgroundResource(R.drawable.bg_round_flow_layout_item_select);
                textViews.add(textView);
            }
        }
        tagView.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                TextView textView = view.findViewById(R.id.tag);
                // A null tag counts as unselected, so the first click on a fresh tag selects it. A
                // true tag is switched off. Each branch updates the view, the bean at the clicked
                // position and textViews together.
                if (textView.getTag() != null && (boolean) textView.getTag()) {
                    textView.setTag(false);
                    textView.setTextColor(tagView.getContext().getResources().getColor(R.color.gray));
                    textView.setBackgroundResource(R.drawable.bg_round_flow_layout_item);
                    item.getKeyValueList().get(position).setSelected(false);
                    textViews.remove(textView);
                } else {
                    textView.setTag(true);
                    textView.setTextColor(tagView.getContext().getResources().getColor(R.color.green));
                    textView.setBackgroundResource(R.drawable.bg_round_flow_layout_item_select);
                    item.getKeyValueList().get(position).setSelected(true);
                    textViews.add(textView);
                }
                return false;
            }
        });
    }

    public void reset() {
        for (TextView textView : textViews) {
            textView.setTag(false);
            textView.setTextColor(textView.getContext().getResources().getColor(R.color.gray));
            textView.setBackgroundResource(R.drawable.bg_round_flow_layout_item);
        }
        for (GoodsTagBean data : getData()) {
            // The price group is cleared by emptying both price strings and both fields; every
            // other group has all of its values deselected.
            if (data.getKeyName().equals("价格区间")) {
                data.setPriceHigh("");
                data.setPriceLow("");
                etPriceHigh.setText("");
                etPriceLow.setText("");
            } else {
                for (GoodsTagBean.KeyValueListDTO keyValueListDTO : data.getKeyValueList()) {
                    keyValueListDTO.setSelected(false);
                }
            }
        }
        // The tracked views were already restyled above, so the list is emptied and a new
        // selection starts from nothing.
        textViews.clear();
    }

}
