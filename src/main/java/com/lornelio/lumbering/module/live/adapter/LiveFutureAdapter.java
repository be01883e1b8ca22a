/*
 * Binds each live room entry to a row: theme text, cover image, a set of status images chosen by
 * whether the room has finished, and a horizontal nested list of the room's goods built with
 * LiveFutureGoodsAdapter. Taps on img_future and img_live are registered as child clicks for the
 * owner to handle. A tap on a goods item goes to the OnGoodsChildClickListener given through
 * setListener.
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

public class LiveFutureAdapter extends BaseQuickAdapter<RoomBean.ListDTO, BaseViewHolder> {

    private OnGoodsChildClickListener listener;

    public LiveFutureAdapter(int layoutResId, @Nullable List<RoomBean.ListDTO> data) {
        super(layoutResId, data);
        // Registering these ids makes the base adapter report clicks on the cover and on the live
        // badge through its child-click callback, separately from the goods clicks set up in
        // convert.
        addChildClickViewIds(R.id.img_future, R.id.img_live);
    }

    public void setListener(OnGoodsChildClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RoomBean.ListDTO item) {
        helper.setText(R.id.txt_describe, item.getTheme());
        ImageView img_future = helper.getView(R.id.img_future);
        ProjectApplication.getGlide().load(item.getCoverImageUrl(), img_future);
        ImageView img_tip = helper.getView(R.id.img_tip);
        ImageView img_play = helper.getView(R.id.img_play);

        ImageView img_live = helper.getView(R.id.img_live);
        // The three images always change together: finished rooms get the replay set and all other
        // rooms get the live set. Both branches set every image, so a recycled row never keeps the
        // previous room's state.
        if (item.getIsFinished()) {//是否完结状态
            img_tip.setImageResource(R.mipmap.ic_huifang_flag);
            //播放状态
            img_play.setImageResource(R.mipmap.ic_huifang);
            img_live.setImageResource(R.mipmap.ic_huifang_chang);

        } else {
            img_tip.setImageResource(R.mipmap.icon_liveing);
            //播放状态
            img_play.setImageResource(R.mipmap.ic_zhibo);
            img_live.setImageResource(R.mipmap.icon_start_live);
        }
        RecyclerView recy = helper.getView(R.id.recycler_view);
        // A new layout manager and goods adapter are created on every bind, so a recycled row's
        // nested list always shows the current room's goods.
        LinearLayoutManager layoutManager = new LinearLayoutManager(recy.getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recy.setLayoutManager(layoutManager);
        LiveFutureGoodsAdapter adapter = new LiveFutureGoodsAdapter(R.layout.item_live_future_goods2, item.getGoodsVOList());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                RoomBean.ListDTO.GoodsVOListDTO data = (RoomBean.ListDTO.GoodsVOListDTO) adapter.getData().get(position);
                // The listener is read when the tap happens, not when the row is bound.
                // setListener can therefore be called after rows are shown, and with no listener
                // set a goods tap does nothing.
                if (listener != null) {
                    listener.onGoodsClick(data);
                }
            }
        });
        recy.setAdapter(adapter);
    }

    public interface OnGoodsChildClickListener {
        void onGoodsClick(RoomBean.ListDTO.GoodsVOListDTO item);
    }
}
