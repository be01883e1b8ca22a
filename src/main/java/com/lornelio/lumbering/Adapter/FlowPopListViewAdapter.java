/*
 * Backs a list of filter groups where each row shows a group name above a TagFlowLayout of that
 * group's values. The beans hold all the state: a tap flips a value's flag in the shared list and
 * restyles only the tapped tag. Binding a row rebuilds its tags from those flags, so style() runs
 * both when a tag is created and when it is tapped. setData swaps the list and redraws every row.
 */
package com.lornelio.lumbering.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lornelio.lumbering.R;
import com.lornelio.lumbering.bean.FiltrateBean;
import com.lornelio.lumbering.widget.tagview.FlowLayout;
import com.lornelio.lumbering.widget.tagview.TagAdapter;
import com.lornelio.lumbering.widget.tagview.TagFlowLayout;

import java.util.List;

/**
 * The SKU filter list: one row per filter group, its name over a flow of value tags. A tap on a
 * tag flips the value's selected flag in the bean and restyles the tag; the screen reads the
 * flags when the filter is confirmed.
 */
public class FlowPopListViewAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Not final so setData can replace it. A null list counts as zero rows in getCount, while
     * getItem and getView expect it filled.
     */
    private List<FiltrateBean> data;

    public FlowPopListViewAdapter(Context context, List<FiltrateBean> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Shows data (for example the same list after its selections were cleared) again.
     */
    public void setData(List<FiltrateBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates only when there is no recycled row. The two child views are kept in a
        // ViewHolder stored as the view's tag, so a reused convertView skips the findViewById
        // lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_flow_pop_listview, parent, false);
            holder = new ViewHolder();
            holder.tvTypeName = convertView.findViewById(R.id.tv_type_name);
            holder.flowTags = convertView.findViewById(R.id.flow_pop_tags);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FiltrateBean bean = data.get(position);
        holder.tvTypeName.setText(bean.getTypeName());
        // Final so both anonymous classes below share this row's list. The click listener indexes
        // it with the tag position, which follows the same order the TagAdapter was given.
        final List<FiltrateBean.Children> children = bean.getChildren();
        // A fresh TagAdapter on every bind, so a recycled row shows this group's values and
        // current selections instead of the previous group's.
        holder.flowTags.setAdapter(new TagAdapter<FiltrateBean.Children>(children) {
            @Override
            public View getView(FlowLayout parent, int position, FiltrateBean.Children child) {
                // Inflated with no parent, so the layout root's own layout params are not applied
                // here.
                TextView tag = (TextView) LayoutInflater.from(context).inflate(R.layout.item_flow_textview, null, false);
                tag.setText(child.getValue());
                style(tag, child.isSelected());
                return tag;
            }
        });
        holder.flowTags.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                FiltrateBean.Children child = children.get(position);
                // Flips the flag on the bean itself, so the choice survives scrolling: the next
                // bind of this row reads isSelected() again.
                child.setSelected(!child.isSelected());
                style((TextView) view, child.isSelected());
                return true;
            }
        });
        return convertView;
    }

    /**
     * The one place that maps the selected flag to a look, used at bind time and on tap so the two
     * always agree.
     */
    private void style(TextView tag, boolean selected) {
        tag.setBackgroundResource(selected ? R.drawable.bg_round_flow_layout_item_select : R.drawable.bg_round_flow_layout_item);
        tag.setTextColor(context.getResources().getColor(selected ? R.color.green : R.color.gray));
    }

    static class ViewHolder {
        TextView tvTypeName;
        TagFlowLayout flowTags;
    }
}
