/*
 * Shows a paged list of rooms loaded through FuturePresenter, filtered by the type and tenant id
 * that the launching intent supplies. Tapping an item's live or future image plays a finished room
 * as a recorded video, or opens the live watcher for a room still running. With no stored userId,
 * the watcher is not opened at once: the presenter is asked for a user sig, and getUserSigSuccess
 * then opens it using the room fields saved at tap time. Tapping a goods entry stores its goodsId
 * in shared preferences and opens the goods detail screen.
 */
package com.lornelio.lumbering.module.review;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.meldevel.lib_base.baseMVP.BaseMVPActivity;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.meldevel.lib_base.widget.RefreshView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.module.goodsdetail.HotGoodsDetailsActivity;
import com.lornelio.lumbering.module.live.adapter.LiveFutureAdapter;
import com.lornelio.lumbering.module.live.bean.RoomBean;
import com.lornelio.lumbering.module.live.fragment.FutureContract;
import com.lornelio.lumbering.module.live.fragment.FuturePresenter;
import com.lornelio.lumbering.module.livestream.watcher.LiveStreamWatcherActivity;
import com.lornelio.lumbering.module.videoplayer.VideoPlayerActivity;

public class ReviewActivity extends BaseMVPActivity<FutureContract.IFutureView, FuturePresenter> implements LiveFutureAdapter.OnGoodsChildClickListener, FutureContract.IFutureView{
    private RefreshView recyclerView;
    private LiveFutureAdapter adapter;
    private String type = "0";
    private String roomId;
    private String tenantIdOrigin;
    private String tenantName;
    private String tenantLogo;
    private String tenantId;
    private String id;

    @Override
    protected FuturePresenter createPresenter() {
        return new FuturePresenter();
    }

    @Override
    protected FutureContract.IFutureView createView() {
        return this;
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_review);
    }

    @Override
    protected void initView() {
        adapter = new LiveFutureAdapter(R.layout.item_live_future, null);

        recyclerView = findViewById(R.id.refreshview);
        recyclerView.setRefreshListener(new RefreshView.OnRefreshListener() {
            @Override
            public void onLoadData() {
                // Paging state lives in the refresh view, so each pull or load-more sends its
                // current start and rows with the same type and tenant filter used on the first
                // load.
                getPresenter().getFutureData(recyclerView.getStart(), recyclerView.getRows(), type, tenantIdOrigin);
            }
        });

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.img_live:
                    case R.id.img_future:
                        RoomBean.ListDTO entity = (RoomBean.ListDTO) adapter.getData().get(position);
                        // These values are kept in fields, not locals, because getUserSigSuccess
                        // runs later as a callback and reads them to build the watcher intent. A
                        // second tap before that callback arrives overwrites them, so the watcher
                        // opens the room tapped last.
                        roomId = entity.getRoomString();
                        tenantLogo = entity.getLogoUrl();
                        tenantName = entity.getTenantName();
                        tenantId = entity.getTenantId();
                        id = entity.getId();

                        // A finished room goes straight to the video player and returns early, so
                        // replays never go through the login check below.
                        if (entity.getIsFinished()){
                            startActivity(new Intent(ReviewActivity.this, VideoPlayerActivity.class).putExtra("id", id).putExtra("title", entity.getTheme()).putExtra("url", entity.getVideoUrl()));
                            return;
                        }
                        // 判断是否登陆
                        if (TextUtils.isEmpty(SharedPreferencesUtils.getStringData("userId"))) {
                            // No watcher is started on this path; opening it depends on the
                            // presenter calling getUserSigSuccess.
                            getPresenter().getUserSig("");
                        } else {
                            startActivity(new Intent(ReviewActivity.this, LiveStreamWatcherActivity.class)
                                    .putExtra("roomId", roomId)
                                    .putExtra("tenantName", tenantName)
                                    .putExtra("tenantLogo", tenantLogo)
                                    .putExtra("tenantId", tenantId)
                                    .putExtra("id", id)
                            );
                        }
                        break;
                }
            }
        });

        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void init() {
        // init reads recyclerView's start and rows, so it relies on initView having already
        // assigned recyclerView. A missing "type" extra gives null, which fails the "0" comparison
        // and selects the second title.
        type = getIntent().getStringExtra("type");
        tenantIdOrigin = getIntent().getStringExtra("tenantId");
        setTitle("0".equals(type) ? "期货直播" : "现货直播");
        getPresenter().getFutureData(recyclerView.getStart(), recyclerView.getRows(), type, tenantIdOrigin);
    }

    @Override
    public void setFutureData(RoomBean data) {
        recyclerView.handleSuccess(adapter, data.getList());
    }

    @Override
    public void getUserSigSuccess() {
        startActivity(new Intent(ReviewActivity.this, LiveStreamWatcherActivity.class)
                .putExtra("roomId", roomId)
                .putExtra("tenantName", tenantName)
                .putExtra("tenantLogo", tenantLogo)
                .putExtra("tenantId", tenantId)
                .putExtra("id", id)
        );
    }

    @Override
    public void onGoodsClick(RoomBean.ListDTO.GoodsVOListDTO entity) {
        // The goods id travels through shared preferences instead of an intent extra, so the
        // detail screen must read it from there.
        SharedPreferencesUtils.saveString("goodsId", entity.getGoodsId());
        startActivity(new Intent(ReviewActivity.this, HotGoodsDetailsActivity.class));
    }
}
