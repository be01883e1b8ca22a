/*
 * Loads each string of its data, logging it first, into the iv_photo image of its item layout
 * using the GlideUtils held by ProjectApplication. On attach to a WrapContentGridLayoutManager, it
 * replaces the span lookup so that one particular view type spans the full row and everything else
 * spans a single column.
 */
package com.lornelio.lumbering.Adapter;

import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldevel.lib_base.widget.recyclerview.WrapContentGridLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lornelio.lumbering.ProjectApplication;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.utils.LogUtils;

import java.util.List;

public class ContractPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ContractPhotoAdapter(int i, @androidx.annotation.Nullable List<String> data) {
        super(i, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        LogUtils.LOGE("e","ContractPhotoAdapter="+item);
        // Uses the static GlideUtils that ProjectApplication creates in onCreate; before that,
        // getGlide() returns null.
        ProjectApplication.getGlide().load(item, (ImageView) holder.findView(R.id.iv_photo));
    }

    /**
     * 让特定类型的item占满整行
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Any layout manager other than WrapContentGridLayoutManager keeps its existing span
        // behaviour.
        if (manager instanceof WrapContentGridLayoutManager) {
            final WrapContentGridLayoutManager g = (WrapContentGridLayoutManager) manager;
            g.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    Log.d("itemtype", getItemViewType(position) + "   " + position);
                    // Full-row width for items of this view type; any other type gets one span, so
                    // a 2-column grid places two such items per row.
                    return 268436275 == (getItemViewType(position))
                            ? g.getSpanCount() : 1;
                }
            });
        }
    }
}
