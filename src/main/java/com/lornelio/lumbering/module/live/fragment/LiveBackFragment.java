/*
 * Shows one featured room in a header and a paged grid of replay rooms below it, both loaded
 * through LivePresenter when the view is built. The header takes the first room of setLiveRoom's
 * result; the grid fills through RefreshView.handleSuccess in setLiveBackRoom. Collect and share
 * actions exist for the header and for each grid item. The collect flag, the room field and
 * collectPosition record which one a request came from, so collectSuccess and
 * disableCollectSuccess update the right icon or row. Actions that need a login show a toast and
 * open LoginActivity after a delay.
 */
package com.lornelio.lumbering.module.live.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meldevel.lib_base.baseMVP.BaseMVPFragment;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.meldevel.lib_base.utils.ToastUtil;
import com.meldevel.lib_base.widget.RefreshView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lornelio.lumbering.Adapter.LiveBackAdapter;
import com.lornelio.lumbering.Contants;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.UI.LoginActivity;
import com.lornelio.lumbering.module.home.bean.BannerBean;
import com.lornelio.lumbering.module.live.LiveContract;
import com.lornelio.lumbering.module.live.LivePresenter;
import com.lornelio.lumbering.module.live.bean.RoomBean;
import com.lornelio.lumbering.module.live.bean.SearchVideoBean;
import com.lornelio.lumbering.module.livestream.watcher.LiveStreamWatcherActivity;
import com.lornelio.lumbering.module.videoplayer.VideoPlayerActivity;
import com.lornelio.lumbering.utils.GlideUtils;
import com.lornelio.lumbering.widget.ShareDialog;
import com.lornelio.lumbering.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LiveBackFragment extends BaseMVPFragment<LiveContract.ILiveView, LivePresenter> implements LiveContract.ILiveView, View.OnClickListener {
    private ImageView iv_bg, iv_status, iv_share, iv_collect;
    private RefreshView cgv_live_back;
    private LiveBackAdapter shopAdapter;
    private TextView tv_name;
    /**
     * Header room's collect state as last known here: 1 means collected; flipped by the collect
     * callbacks, not reloaded.
     */
    private int isCollect;
    private String tenantId = "";
    private IWXAPI api;
    /**
     * Header room; starts as an empty instance so the header click handlers and share(3) have an
     * object to read before setLiveRoom arrives.
     */
    private RoomBean.ListDTO listDTO = new RoomBean.ListDTO();
    private RelativeLayout rl_live;
    /**
     * Last grid item touched; collect callbacks and the item share read from it, the header share
     * uses listDTO.
     */
    private RoomBean.ListDTO room = new RoomBean.ListDTO();
    /**
     * Grid row of the item whose collect request is pending; the collect callbacks replace this
     * row.
     */
    private int collectPosition;
    /**
     * 1 while a header collect or uncollect request is pending, otherwise 0; the callbacks reset
     * it to 0 after handling a header result.
     */
    private int collect = 0;

    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_live_back, null, false);
        iv_bg = view.findViewById(R.id.iv_bg);
        iv_status = view.findViewById(R.id.iv_status);
        iv_share = view.findViewById(R.id.iv_share);
        iv_collect = view.findViewById(R.id.iv_collect);
        cgv_live_back = view.findViewById(R.id.cgv_live_back);
        tv_name = view.findViewById(R.id.tv_name);
        rl_live = view.findViewById(R.id.rl_live);
        // Adapter starts with no data; rows arrive only via setLiveBackRoom.
        shopAdapter = new LiveBackAdapter(R.layout.item_live_back, null);
        cgv_live_back.setAdapter(shopAdapter);
        cgv_live_back.setLayoutManager(2);
        // Both loads start here: the header room and the first replay page, whose number comes
        // from getStart.
        getPresenter().getLiveRoom();
        getPresenter().getLiveBackRoom(cgv_live_back.getStart());
        iv_share.setOnClickListener(this);
        iv_bg.setOnClickListener(this);
        iv_collect.setOnClickListener(this);
        cgv_live_back.setSlideTop(true);
        shopAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Set before the switch so the collect callbacks and share(4) use the item just
                // touched, even when the user is not logged in.
                room = (RoomBean.ListDTO) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_collect:


                        // An empty saved token counts as logged out: the toast is shown, and 1500
                        // ms later LoginActivity opens if the fragment still has an activity.
                        if (TextUtils.isEmpty(SharedPreferencesUtils.getStringData("muyetoken"))) {
                            ToastUtil.showToastLong("请先登录再继续后续操作");
                            Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                public void run() {
                                    Context context = getActivity();
                                    if (context != null) {
                                        context.startActivity(new Intent(context, LoginActivity.class));
                                    }
                                }
                            }, 1500);
                        } else {

                            if (view.getId() == R.id.iv_collect) {
                                // Recorded for the callbacks, which replace this row; collect is
                                // left unchanged, so when it is 0 the result is applied to this
                                // grid item.
                                collectPosition = position;
                                // Uses the item's own isCollect, e.g. 1 sends disableCollect and 0
                                // sends collect.
                                if ((room.getIsCollect() == 1)) {
                                    getPresenter().disableCollect(room.getId(), "3");
                                } else {
                                    getPresenter().collect(room.getId(), "3");

                                }
                            }
                        }
                        break;
                    case R.id.iv_share:
                        // Type 4 shares the touched item rather than the header.
                        share(4);
                        break;
                    case R.id.iv_live_scr:

                        // Items without a video URL are ignored.
                        if (!TextUtils.isEmpty(room.getVideoUrl())) {
                            startActivity(new Intent(getActivity(), VideoPlayerActivity.class)
                                    .putExtra("id", room.getId())
                                    .putExtra("title", room.getTheme())
                                    .putExtra("url", room.getVideoUrl())
                                    .putExtra("roomId", room.getRoomString()));
                        }
                        break;
                }

            }
        });
        return view;
    }

    private void share(int type) {
        ShareDialog dialog = new ShareDialog(getActivity());
        // Type 3 picks the header room, any other type the last touched item; the type also goes
        // into the share link.
        final RoomBean.ListDTO shareRoom = type == 3 ? listDTO : room;
        dialog.setOnConfirmListener(new ShareDialog.OnConfirmListener() {
            @Override
            public void onWxClick() {
                // Share details go into shared preferences and the link into the intent before
                // WXEntryActivity starts; shareType is saved as "4" whichever room is shared.
                api = WXAPIFactory.createWXAPI(getActivity(), Contants.WXKEY, false);
                api.registerApp(Contants.WXKEY);
                if (api != null && api.isWXAppInstalled()) {
                    Intent intent = new Intent(getActivity(), WXEntryActivity.class);
                    // Flag "2" here and "1" in oncircleClick tell the two share buttons apart for
                    // WXEntryActivity.
                    intent.putExtra("flag", "2");
                    SharedPreferencesUtils.saveString("shareType", "4");
                    SharedPreferencesUtils.saveString("content", shareRoom.getTheme());
                    SharedPreferencesUtils.saveString("title", shareRoom.getTenantName());
                    SharedPreferencesUtils.saveString("shareImageUrl", shareRoom.getCoverImageUrl());
                    intent.putExtra("shareWxUrl", "https://www.share-host.example/template/" + Contants.SHARE_DOWNLOAD + "?id=" + shareRoom.getId() + "&type=" + type);
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "用户未安装微信", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void oncircleClick() {
                api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID", false);
                api.registerApp("YOUR_WX_APP_ID");
                if (api != null && api.isWXAppInstalled()) {
                    SharedPreferencesUtils.saveString("shareType", "4");
                    Intent intent = new Intent(getActivity(), WXEntryActivity.class);
                    intent.putExtra("flag", "1");
                    // The circle share uses the room's remarks as content, where the other share
                    // uses its theme.
                    SharedPreferencesUtils.saveString("content", shareRoom.getRemarks());
                    SharedPreferencesUtils.saveString("title", shareRoom.getTenantName());
                    SharedPreferencesUtils.saveString("shareImageUrl", shareRoom.getCoverImageUrl());
                    intent.putExtra("shareWxUrl", "https://www.share-host.example/template/" + Contants.SHARE_DOWNLOAD + "?id=" + shareRoom.getId() + "&type=" + type);
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "用户未安装微信", Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialog.show();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void setBannerData(BannerBean response) {

    }

    @Override
    protected LivePresenter createPresenter() {
        return new LivePresenter();
    }

    @Override
    protected LiveContract.ILiveView createView() {
        return this;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_bg:
                // The header opens the live watcher only when the room has no video URL and
                // getFinished is non-null; otherwise the tap does nothing.
                if (TextUtils.isEmpty(listDTO.getVideoUrl())) {
                    if (listDTO.getFinished() != null) {
                        startActivity(new Intent(getActivity(), LiveStreamWatcherActivity.class)
                                .putExtra("roomId", listDTO.getRoomString())
                                .putExtra("tenantName", listDTO.getTenantName())
                                .putExtra("tenantLogo", listDTO.getLogoUrl())
                                .putExtra("tenantId", listDTO.getTenantId())
                                .putExtra("id", listDTO.getId())
                        );
                    }
                }

                break;
            case R.id.iv_collect:
                if (TextUtils.isEmpty(SharedPreferencesUtils.getStringData("muyetoken"))) {
                    ToastUtil.showToastLong("请先登录再继续后续操作");
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        public void run() {
                            Context context = getActivity();
                            if (context != null) {
                                context.startActivity(new Intent(context, LoginActivity.class));
                            }
                        }
                    }, 1500);
                } else {
                    // Marks this as a header request so the callbacks update the header icon and
                    // isCollect instead of a grid row.
                    collect = 1;
                    // Chooses from the cached isCollect, which the callbacks keep in step after
                    // each header request.
                    if ((isCollect == 1)) {
                        getPresenter().disableCollect(listDTO.getId(), "3");
                    } else {
                        getPresenter().collect(listDTO.getId(), "3");
                    }
                }
                break;
            case R.id.iv_share:
                share(3);
                break;

        }

    }

    @Override
    public void setLiveRoom(RoomBean response) {
        // Only the first room is used; an empty or missing list hides the whole header block.
        if (response != null && response.getList() != null && !response.getList().isEmpty() && response.getList().size() > 0) {
            listDTO = response.getList().get(0);
            // Header text, image, collect state and tenantId are filled only for a room without a
            // video URL; a room with one still shows the three icons but keeps the layout's
            // defaults.
            if (TextUtils.isEmpty(listDTO.getVideoUrl())) {
                GlideUtils.GlideWithPlaceHolder(getActivity(), listDTO.getCoverImageUrl(), 30).into(iv_bg);
                tv_name.setText(listDTO.getTheme());
                isCollect = listDTO.getIsCollect();
                tenantId = listDTO.getTenantId();
                iv_collect.setImageResource(listDTO.getIsCollect() == 1 ? R.mipmap.shop_collect_selected : R.mipmap.playback_collect_normal);
            }

            iv_status.setVisibility(View.VISIBLE);
            iv_share.setVisibility(View.VISIBLE);
            iv_collect.setVisibility(View.VISIBLE);


        } else {
            rl_live.setVisibility(View.GONE);
        }
    }

    @Override
    public void setLiveBackRoom(RoomBean response) {
        if (response == null) {
            cgv_live_back.handleFailure("暂无直播");
            return;
        }
        // Empty results show the message only on the first page, e.g. getStart() of 1 shows "暂无直播"
        // while an empty later page just returns.
        if ((response != null && (response.getList() == null || response.getList().isEmpty()))
                && cgv_live_back.getStart() == 1) {
            cgv_live_back.handleFailure("暂无直播");
        }
        if (response != null) {
            // This local list shadows the header field of the same name.
            List<RoomBean.ListDTO> listDTO = response.getList();
            if (listDTO == null || listDTO.isEmpty()) return;
            // Items are copied into a new list before it goes to handleSuccess.
            List<RoomBean.ListDTO> data = new ArrayList<>();
            for (int i = 0; i < listDTO.size(); i++) {
                data.add(listDTO.get(i));
            }
            cgv_live_back.handleSuccess(shopAdapter, data);
        }

    }

    @Override
    public void setCollectStatus(Boolean response) {

    }

    @Override
    public void collectSuccess() {
        // Collect 1 means the result belongs to the header: record the state, reset the flag and
        // swap the icon; otherwise the touched grid item is marked and its row replaced.
        if (collect == 1) {
            isCollect = 1;
            collect = 0;
            iv_collect.setImageResource(R.mipmap.shop_collect_selected);
        } else {
            room.setIsCollect(1);
            shopAdapter.setData(collectPosition, room);
        }

    }

    @Override
    public void disableCollectSuccess() {
        // Mirror of collectSuccess with state 0 and the normal icon.
        if (collect == 1) {
            isCollect = 0;
            collect = 0;
            iv_collect.setImageResource(R.mipmap.playback_collect_normal);
        } else {
            room.setIsCollect(0);
            shopAdapter.setData(collectPosition, room);
        }

    }

    @Override
    public void search(String body) {

    }

    @Override
    public void searchList(List<SearchVideoBean> body) {

    }
}
