package com.lornelio.lumbering.Adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.module.live.bean.RoomBean;
import com.lornelio.lumbering.utils.GlideUtils;

import java.util.List;

/**
 * The replay grid of the live pages: cover, theme and shop name per past show. The cover opens the
 * replay (iv_live_scr); share (iv_share) and collect (iv_collect) are child clicks too.
 */
public class LiveBackAdapter extends BaseQuickAdapter<RoomBean.ListDTO, BaseViewHolder> {

    public LiveBackAdapter(int layoutResId, @Nullable List<RoomBean.ListDTO> data) {
        super(layoutResId, data);
        // The cover is a child click too, so the screen's child click listener tells cover, share
        // and collect apart by view id.
        addChildClickViewIds(R.id.iv_live_scr, R.id.iv_share, R.id.iv_collect);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, RoomBean.ListDTO item) {
        ImageView cover = holder.getView(R.id.iv_live_scr);
        GlideUtils.GlideWithPlaceHolder(getContext(), item.getCoverImageUrl(), R.drawable.loading_banner).into(cover);
        holder.setText(R.id.tv_name, item.getTheme());
        holder.setText(R.id.tv_shop_name, item.getTenantName());
        holder.setImageResource(R.id.iv_collect,
                item.getIsCollect() == 1 ? R.mipmap.shop_collect_selected : R.mipmap.playback_collect_normal);
    }
}
