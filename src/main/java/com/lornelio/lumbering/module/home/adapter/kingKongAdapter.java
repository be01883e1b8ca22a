/*
 * Grid adapter that shows each item's type name and image. It makes one view type span the whole
 * row when the grid uses WrapContentGridLayoutManager. It also registers three child views for
 * click dispatch and holds an optional collect-click listener.
 */
package com.lornelio.lumbering.module.home.adapter;

import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldevel.lib_base.widget.recyclerview.WrapContentGridLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.module.live.bean.RoomBean;
import com.lornelio.lumbering.module.live.bean.SearchVideoBean;
import com.lornelio.lumbering.utils.GlideUtils;

import java.util.List;

public class kingKongAdapter extends BaseQuickAdapter<SearchVideoBean, BaseViewHolder> {

    /**
     * The listener is only stored and returned here; nothing in this adapter invokes it.
     */
    private OnICllectClickLitener onCllectClickLitener;

    public kingKongAdapter(int layoutResId, @Nullable List<SearchVideoBean> data) {
        super(layoutResId, data);

        // Registering these ids lets BaseQuickAdapter pass taps on the share, collect and live
        // views to the child-click listener that the caller sets.
        addChildClickViewIds(R.id.iv_share);
        addChildClickViewIds(R.id.iv_collect);
        addChildClickViewIds(R.id.iv_live_scr);

    }


    public OnICllectClickLitener getOnItemClickLitener() {
        return onCllectClickLitener;
    }

    public void setOnCllectClickLitener(OnICllectClickLitener onCllectClickLitener) {
        this.onCllectClickLitener = onCllectClickLitener;
    }
    @Override
    protected void convert(@NonNull BaseViewHolder holder, SearchVideoBean item) {
        holder.setText(R.id.name_tv,item.getTypeName());
        ImageView imageView = holder.getView(R.id.king_img);
        // Loads the type image into king_img through GlideUtils with a placeholder; into starts
        // the request and binds it to this view.
        GlideUtils.GlideWithPlaceHolder(holder.itemView.getContext(),item.getTypeImg(),30).into(imageView);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The span lookup is set only for this layout manager. Under any other manager, items keep
        // their default size, and here every other view type takes a single span.
        if (layoutManager instanceof WrapContentGridLayoutManager) {
            final WrapContentGridLayoutManager g = (WrapContentGridLayoutManager) layoutManager;

            g.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    Log.d("itemtype", getItemViewType(position) + "   " + position);
                    // items of this view type take the whole row
                    return 268436275 == getItemViewType(position) ? g.getSpanCount() : 1;
                }
            });

        }
    }

    public interface OnICllectClickLitener {

        /**
         * The callback receives the position and a RoomBean.ListDTO, not the SearchVideoBean items
         * this adapter holds.
         */
        public void OnICllectClickLitener(int position, RoomBean.ListDTO item);
    }

}
