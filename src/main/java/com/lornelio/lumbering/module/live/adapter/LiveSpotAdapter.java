/*
 * Binds room entries to rows showing the shop logo, tenant name, cover image and a single status
 * badge. Only img_future is registered for child clicks. Each row builds its own horizontal goods
 * list, and taps on it go to the listener held here.
 */
package com.lornelio.lumbering.module.live.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lornelio.lumbering.ProjectApplication;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.module.live.bean.RoomBean;

import java.util.List;

public class LiveSpotAdapter extends BaseQuickAdapter<RoomBean.ListDTO, BaseViewHolder> {

    private OnGoodsChildClickListener listener;

    public LiveSpotAdapter(int layoutResId, @Nullable List<RoomBean.ListDTO> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.img_future);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, RoomBean.ListDTO item) {
        ImageView img_future = helper.getView(R.id.img_future);
        ImageView iv_shop = helper.getView(R.id.iv_shop);
        ProjectApplication.getGlide().load(item.getLogoUrl(), iv_shop);
        ProjectApplication.getGlide().load(item.getCoverImageUrl(), img_future);
        // getIsFinished picks one image: the replay flag when the room has finished, otherwise the
        // spot badge. Both cases set an image, so a recycled row never keeps the old badge.
        helper.setImageResource(R.id.img_tip, item.getIsFinished() ? R.mipmap.ic_huifang_flag : R.mipmap.ic_live_spot);

        helper.setText(R.id.tv_shop_name, item.getTenantName());
        RecyclerView recy = helper.getView(R.id.recycler_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(recy.getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recy.setLayoutManager(layoutManager);
        // Reuses LiveFutureGoodsAdapter with the same item layout, so goods cards look the same in
        // both room lists.
        LiveFutureGoodsAdapter adapter = new LiveFutureGoodsAdapter(R.layout.item_live_future_goods2, item.getGoodsVOList());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                RoomBean.ListDTO.GoodsVOListDTO data = (RoomBean.ListDTO.GoodsVOListDTO) adapter.getData().get(position);
                // Checked for null at tap time. setListener can be called any time before a tap,
                // and getListener returns the current listener, which may be null.
                if (listener != null) {
                    listener.onGoodsClick(data);
                }
            }
        });
        recy.setAdapter(adapter);
    }

    public OnGoodsChildClickListener getListener() {
        return listener;
    }

    public void setListener(OnGoodsChildClickListener listener) {
        this.listener = listener;
    }

    public interface OnGoodsChildClickListener {
        void onGoodsClick(RoomBean.ListDTO.GoodsVOListDTO item);
    }
}
