/*
 * Shows a paged list of rooms in a RefreshView, asking FuturePresenter for each page with the
 * fixed type argument "1", both on first load and whenever the view asks for more. Tapping a row's
 * image opens recorded playback for a finished room. For a room still running, it opens the
 * watcher screen. If no "userId" is stored, it first calls the presenter's getUserSig, and
 * getUserSigSuccess later opens the same screen from the room fields saved at tap time. Goods taps
 * come through onGoodsClick, which stores the goods id in shared preferences before opening the
 * detail screen.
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
import com.lornelio.lumbering.module.live.adapter.LiveSpotAdapter;
import com.lornelio.lumbering.module.live.bean.RoomBean;
import com.lornelio.lumbering.module.livestream.watcher.LiveStreamWatcherActivity;
import com.lornelio.lumbering.module.videoplayer.VideoPlayerActivity;

public class LiveSpotFragment extends BaseMVPFragment<FutureContract.IFutureView, FuturePresenter> implements LiveSpotAdapter.OnGoodsChildClickListener, FutureContract.IFutureView {
    private RefreshView recyclerView;
    private LiveSpotAdapter adapter;
    /**
     * Written on each image tap and read by getUserSigSuccess, so they always describe the most
     * recently tapped room; a second tap before the callback arrives replaces them.
     */
    private String roomId, tenantId, tenantName, tenantLogo, id;

    @Override
    public View initView(LayoutInflater inflater) {
        adapter = new LiveSpotAdapter(R.layout.item_live_spot, null);
        MainView = inflater.inflate(R.layout.fragment_future_live, null, false);
        recyclerView = MainView.findViewById(R.id.refreshview);
        recyclerView.setRefreshListener(new RefreshView.OnRefreshListener() {
            @Override
            public void onLoadData() {
                // Paging values come from the RefreshView itself, matching the call in initData,
                // so a refresh and the first load request the same kind of page.
                getPresenter().getFutureData(recyclerView.getStart(), recyclerView.getRows(),"1");
            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.img_future) {
                    RoomBean.ListDTO listDTO = (RoomBean.ListDTO) adapter.getData().get(position);
                    roomId = listDTO.getRoomString();
                    tenantLogo = listDTO.getLogoUrl();
                    tenantName = listDTO.getTenantName();
                    tenantId = listDTO.getTenantId();
                    id = listDTO.getId();
                    // Only finished rooms go to VideoPlayerActivity, which gets the recorded video
                    // URL plus the id, theme and room string.
                    if (listDTO.getIsFinished()) {
                        startActivity(new Intent(getActivity(), VideoPlayerActivity.class).putExtra("id", id).putExtra("title", listDTO.getTheme()).putExtra("url", listDTO.getVideoUrl()).putExtra("roomId", listDTO.getRoomString()));
                    } else {
                        // TextUtils.isEmpty is true for both null and an empty string, so a
                        // missing key and an empty stored value both take the getUserSig path
                        // instead of opening the watcher directly.
                        if (TextUtils.isEmpty(SharedPreferencesUtils.getStringData("userId"))) {
                            getPresenter().getUserSig("");
                        } else {
                            startActivity(new Intent(getActivity(), LiveStreamWatcherActivity.class).putExtra("roomId", roomId).putExtra("tenantName", tenantName).putExtra("tenantLogo", tenantLogo).putExtra("tenantId", tenantId).putExtra("id", id));
                        }
                    }
                }
            }
        });
        // Goods taps inside a row are delivered to onGoodsClick through this registration,
        // separately from the item-child listener above.
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        return MainView;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getPresenter().getFutureData(recyclerView.getStart(), recyclerView.getRows(),"1");
    }

    @Override
    protected FuturePresenter createPresenter() {
        return new FuturePresenter();
    }

    @Override
    public void setFutureData(RoomBean bean) {
        recyclerView.handleSuccess(adapter, bean.getList());
    }

    @Override
    public void getUserSigSuccess() {
        // Relies on the room fields set by the last image tap; if no tap has happened, every extra
        // is null.
        startActivity(new Intent(getActivity(), LiveStreamWatcherActivity.class).putExtra("roomId", roomId).putExtra("tenantName", tenantName).putExtra("tenantLogo", tenantLogo).putExtra("tenantId", tenantId).putExtra("id", id));
    }

    @Override
    public void onGoodsClick(RoomBean.ListDTO.GoodsVOListDTO bean) {
        // The Intent carries no extras; the goods id is handed over only through the "goodsId"
        // shared-preferences key, overwriting any earlier value.
        SharedPreferencesUtils.saveString("goodsId", bean.getGoodsId());
        startActivity(new Intent(getActivity(), HotGoodsDetailsActivity.class));
    }

    @Override
    protected FutureContract.IFutureView createView() {
        return this;
    }

}
