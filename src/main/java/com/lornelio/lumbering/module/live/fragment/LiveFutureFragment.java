/*
 * Lists rooms page by page for category "0" and opens the room the user taps: finished rooms play
 * their video, others open the live watcher. When no userId is stored, the tap first requests a
 * user signature and the watcher opens from getUserSigSuccess, so the tapped room's details are
 * kept in fields between the tap and that callback. Goods taps save the goods id to preferences
 * and open the goods detail screen.
 */
package com.lornelio.lumbering.module.live.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.meldevel.lib_base.baseMVP.BaseMVPFragment;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.meldevel.lib_base.widget.RefreshView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.module.goodsdetail.HotGoodsDetailsActivity;
import com.lornelio.lumbering.module.live.adapter.LiveFutureAdapter;
import com.lornelio.lumbering.module.live.bean.RoomBean;
import com.lornelio.lumbering.module.livestream.watcher.LiveStreamWatcherActivity;
import com.lornelio.lumbering.module.videoplayer.VideoPlayerActivity;

public class LiveFutureFragment extends BaseMVPFragment<FutureContract.IFutureView, FuturePresenter> implements LiveFutureAdapter.OnGoodsChildClickListener, FutureContract.IFutureView {
    private RefreshView recyclerView;
    private LiveFutureAdapter adapter;
    /**
     * These five hold the last tapped room for getUserSigSuccess, which runs after the signature
     * request returns.
     */
    private String roomId;
    private String tenantLogo;
    private String tenantName;
    private String tenantId;
    private String id;

    @Override
    public View initView(LayoutInflater inflater) {
        adapter = new LiveFutureAdapter(R.layout.item_live_future, null);
        // MainView is an inherited field, set here and returned as the fragment's view.
        MainView = inflater.inflate(R.layout.fragment_future_live, null, false);
        recyclerView = MainView.findViewById(R.id.refreshview);
        // Further pages load through this listener with the RefreshView's current start and rows.
        recyclerView.setRefreshListener(new RefreshView.OnRefreshListener() {
            @Override
            public void onLoadData() {
                getPresenter().getFutureData(recyclerView.getStart(), recyclerView.getRows(), "0");
            }
        });

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Both images of an item lead to the same room handling.
                    case R.id.img_future:
                    case R.id.img_live:
                        RoomBean.ListDTO room = (RoomBean.ListDTO) adapter.getData().get(position);
                        roomId = room.getRoomString();
                        tenantLogo = room.getLogoUrl();
                        tenantName = room.getTenantName();
                        tenantId = room.getTenantId();
                        id = room.getId();
                        // A finished room goes to the video player with its URL; no signature is
                        // requested.
                        if (room.getIsFinished()) {
                            startActivity(new Intent(getActivity(), VideoPlayerActivity.class)
                                    .putExtra("id", id)
                                    .putExtra("title", room.getTheme())
                                    .putExtra("url", room.getVideoUrl()));
                        } else {
                            // Without a stored userId an empty id is sent; the presenter saves the
                            // userId and sig the server returns before getUserSigSuccess opens the
                            // watcher.
                            if (TextUtils.isEmpty(SharedPreferencesUtils.getStringData("userId"))) {
                                getPresenter().getUserSig("");
                            } else {
                                startActivity(new Intent(getActivity(), LiveStreamWatcherActivity.class)
                                        .putExtra("roomId", roomId)
                                        .putExtra("tenantName", tenantName)
                                        .putExtra("tenantLogo", tenantLogo)
                                        .putExtra("tenantId", tenantId)
                                        .putExtra("id", id));
                            }
                        }
                        break;


                }

            }
        });
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        return MainView;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // First page load; later pages come from the refresh listener.
        getPresenter().getFutureData(recyclerView.getStart(), recyclerView.getRows(), "0");
    }


    @Override
    protected FuturePresenter createPresenter() {
        return new FuturePresenter();
    }

    @Override
    public void setFutureData(RoomBean result) {
        recyclerView.handleSuccess(adapter, result.getList());
    }

    @Override
    public void getUserSigSuccess() {
        // Uses the fields saved at tap time, so it opens the room tapped last.
        startActivity(new Intent(getActivity(), LiveStreamWatcherActivity.class)
                .putExtra("roomId", roomId)
                .putExtra("tenantName", tenantName)
                .putExtra("tenantLogo", tenantLogo)
                .putExtra("tenantId", tenantId)
                .putExtra("id", id));

    }


    @Override
    public void onGoodsClick(RoomBean.ListDTO.GoodsVOListDTO listGoods) {
        // The goods id is handed over through shared preferences, not as an intent extra.
        SharedPreferencesUtils.saveString("goodsId", listGoods.getGoodsId());
        startActivity(new Intent(getActivity(), HotGoodsDetailsActivity.class));
    }

    @Override
    protected FutureContract.IFutureView createView() {
        return this;
    }
}
