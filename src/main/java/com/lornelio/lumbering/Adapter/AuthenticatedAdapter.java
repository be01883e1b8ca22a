/*
 * Displays each string of the data list as text in one item layout through BaseQuickAdapter. When
 * attached to a WrapContentGridLayoutManager, it installs a span lookup that widens items of one
 * particular view type to the full row. It also stores a click listener that can be set and read
 * back.
 */
package com.lornelio.lumbering.Adapter;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldevel.lib_base.widget.recyclerview.WrapContentGridLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.bean.GoodsBean;

import java.util.List;

public class AuthenticatedAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * i is the item layout resource passed to BaseQuickAdapter. data may be null.
     */
    public AuthenticatedAdapter(int i, @Nullable List<String> data) {
        super(i, data);
    }

    private OnICllectClickLitener onCllectClickLitener;

    public OnICllectClickLitener getOnItemClickLitener() {
        return onCllectClickLitener;
    }

    public void setOnCllectClickLitener(OnICllectClickLitener onItemClickLitener) {
        this.onCllectClickLitener = onItemClickLitener;
    }

    public interface OnICllectClickLitener {
        void OnICllectClickLitener(int position, GoodsBean bean);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        // The string goes straight into the tv_comm_address text view.
        holder.setText(R.id.tv_comm_address,item);
    }

    /**
     * 让特定类型的item占满整行
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The lookup is installed only for WrapContentGridLayoutManager; any other layout manager
        // keeps its own span rules.
        if (manager instanceof WrapContentGridLayoutManager) {
            final WrapContentGridLayoutManager g = (WrapContentGridLayoutManager) manager;
            g.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    Log.d("itemtype", getItemViewType(position) + "   " + position);
                    // An item whose view type equals this constant takes the full span count, and
                    // every other item takes one span. In a 3-column grid, a matching item fills
                    // all 3 columns.
                    return 268436275 == (getItemViewType(position))
                            ? g.getSpanCount() : 1;
                }
            });
        }
    }
}
