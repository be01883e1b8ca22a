/*
 * Shows a replay screen: a header for the first live room the presenter returns, and a paged grid
 * of replay items below it. initView starts both loads, and the results arrive through setLiveRoom
 * and setLiveBackRoom. Collect taps on the header and on a grid item go to the same presenter
 * calls, so the collect field marks a header request and the success callbacks use it to pick
 * which view to update. Share taps open a ShareDialog that stores the share text in shared
 * preferences and starts WXEntryActivity. Tapping a grid item's cover opens VideoPlayerActivity.
 */
package com.lornelio.lumbering.module.live;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meldevel.lib_base.baseMVP.BaseMVPActivity;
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

/**
 * 直播回放
 */
public class LiveBackActivity extends BaseMVPActivity<LiveContract.ILiveView, LivePresenter> implements LiveContract.ILiveView, View.OnClickListener {
    /**
     * Header-room fields. listDTO is replaced by the first entry from setLiveRoom; room holds the
     * last tapped replay item; the item share and the per-item collect callbacks act on it, the
     * header share uses listDTO.
     */
    private ImageView iv_bg;
    private ImageView iv_status;
    private RefreshView cgv_live_back;
    private TextView tv_name;
    private ImageView iv_share;
    private ImageView iv_collect;
    /**
     * Empty until setLiveRoom copies it from a header room that has no video URL; the header
     * collect toggle sends it as stateId.
     */
    private String tenantId = "";
    private RelativeLayout rl_live;
    private LiveBackAdapter shopAdapter;
    private IWXAPI api;
    private RoomBean.ListDTO listDTO=new RoomBean.ListDTO();
    private RoomBean.ListDTO room=new RoomBean.ListDTO();
    /**
     * Collect state of the header room, where 1 means collected, so a header tap knows whether to
     * cancel or collect.
     */
    private  int isCollect;
    /**
     * Set to 1 only by a header collect tap and reset to 0 by the success callbacks; while it is
     * 0, those callbacks update the grid item at collectPosition.
     */
    private   int collect=0;
    /**
     * Adapter position of the last grid item whose collect toggle was sent.
     */
    private  int collectPosition;
    @Override
    protected LivePresenter createPresenter() {
        return new LivePresenter();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_live_back);
    }

    @Override
    protected void initView() {
        setTitle("直播");
        iv_bg = (ImageView) findViewById(R.id.iv_bg);
        iv_status = (ImageView) findViewById(R.id.iv_status);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        iv_collect = (ImageView) findViewById(R.id.iv_collect);
        cgv_live_back = (RefreshView) findViewById(R.id.cgv_live_back);
        tv_name = (TextView) findViewById(R.id.tv_name);
        rl_live = (RelativeLayout) findViewById(R.id.rl_live);

        // The adapter starts with no rows; they arrive through handleSuccess in setLiveBackRoom.
        shopAdapter = new LiveBackAdapter(R.layout.item_live_back, null);

        cgv_live_back.setAdapter(shopAdapter);
        cgv_live_back.setLayoutManager(2);
        // Both requests go out together, so the header and the grid fill independently in whatever
        // order the responses arrive.
        getPresenter().getLiveRoom();
        // The first page uses the view's current start, the same value the refresh listener passes
        // later.
        getPresenter().getLiveBackRoom(cgv_live_back.getStart());

        iv_share.setOnClickListener(this);
        iv_bg.setOnClickListener(this);
        iv_collect.setOnClickListener(this);
        cgv_live_back.setSlideTop(true);
        shopAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // room is reassigned before the switch, so every child tap, share included, leaves
                // room pointing at the tapped item for share(4) and the collect callbacks.
                room= (RoomBean.ListDTO) baseAdapter.getData().get(position);
                switch (view.getId()){
                    case R.id.iv_collect:
                        // Login is judged by a non-empty muyetoken value in shared preferences;
                        // without one the user gets a toast, and LoginActivity starts 1500 ms
                        // later from a Timer task.
                        if (android.text.TextUtils.isEmpty(SharedPreferencesUtils.getStringData("muyetoken"))) {
                            ToastUtil.showToastLong("请先登录再继续后续操作");
                            new Timer().schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    startActivity(new Intent(LiveBackActivity.this, LoginActivity.class));
                                }
                            }, 1500);
                        }else {
                            if (view.getId()== R.id.iv_collect){
                                // Stored so that collectSuccess or disableCollectSuccess can write
                                // the changed room back into the same adapter position; collect
                                // stays 0 here, so those callbacks take the item branch.
                                collectPosition=position;
                                //3直播
                                if (room.getIsCollect()==1){
                                    // The current state picks the call: an item with isCollect 1
                                    // is cancelled, and any other value collects it.
                                    getPresenter().disableCollect(room.getId(),"3");
                                }else {
                                    getPresenter().collect(room.getId(),"3");
                                }
                            }
                        }
                        break;
                    case R.id.iv_share:
                        share(4);
                        break;
                    case  R.id.iv_live_scr:
                        // Items without a video URL do nothing on tap; otherwise the player gets
                        // the item id, the theme as title, the URL and the room string.
                        if(!TextUtils.isEmpty (room.getVideoUrl())) {
                            startActivity(new Intent(LiveBackActivity.this, VideoPlayerActivity.class).putExtra("id",room.getId()).putExtra("title", room.getTheme()).putExtra("url",room.getVideoUrl()).putExtra("roomId",room.getRoomString()));
                        }
                        break;
                }
            }
        });
    }



    @Override
    protected void init() {
        // Each load request asks for the page at the view's current start.
        cgv_live_back.setRefreshListener(new RefreshView.OnRefreshListener() {
            @Override
            public void onLoadData() {
                getPresenter().getLiveBackRoom(cgv_live_back.getStart());

            }
        });
    }

    @Override
    protected LiveContract.ILiveView createView() {
        return this;
    }

    /**
     * 分享
     */
    private void share(int type) {
        // Type 3 comes from the header share and shares listDTO; type 4 comes from a grid item and
        // shares room. The type also goes into the link's type parameter, so sharing item id 12
        // through share(4) gives a link ending in id=12&type=4.
        final RoomBean.ListDTO shareRoom = type == 3 ? listDTO : room;
        ShareDialog dialog = new ShareDialog(this);
        dialog.setOnConfirmListener(new ShareDialog.OnConfirmListener() {
            @Override
            public void onWxClick() {
                //分享微信好友
                api = WXAPIFactory.createWXAPI(LiveBackActivity.this, Contants.WXKEY, false);
                api.registerApp(Contants.WXKEY);
                if (api != null && api.isWXAppInstalled()) {
                    Intent intent = new Intent(LiveBackActivity.this, WXEntryActivity.class);
                    // The friend share passes flag 2 and uses the theme as content; the moments
                    // branch below passes flag 1 and uses the remarks instead.
                    intent.putExtra("flag", "2");
                    // shareType is written as 4 whatever type was passed. The title, content and
                    // image travel through shared preferences, while only the flag and the link go
                    // in the intent.
                    SharedPreferencesUtils.saveString("shareType", "4");
                    SharedPreferencesUtils.saveString("content", shareRoom.getTheme());
                    SharedPreferencesUtils.saveString("title", shareRoom.getTenantName());
                    SharedPreferencesUtils.saveString("shareImageUrl", shareRoom.getCoverImageUrl());
                    intent.putExtra("shareWxUrl", "https://www.timber-app.example/template/" + Contants.SHARE_DOWNLOAD + "?id=" + shareRoom.getId() + "&type=" + type);

                    startActivity(intent);
                } else {
                    Toast.makeText(LiveBackActivity.this, "用户未安装微信", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void oncircleClick() {
                //分享微信朋友圈
                api = WXAPIFactory.createWXAPI(LiveBackActivity.this, "WX_APP_ID_PLACEHOLDER", false);
                api.registerApp("WX_APP_ID_PLACEHOLDER");
                if (api != null && api.isWXAppInstalled()) {
                    SharedPreferencesUtils.saveString("shareType", "4");
                    Intent intent = new Intent(LiveBackActivity.this, WXEntryActivity.class);
                    intent.putExtra("flag", "1");
                    SharedPreferencesUtils.saveString("content", shareRoom.getRemarks());
                    SharedPreferencesUtils.saveString("title", shareRoom.getTenantName());
                    SharedPreferencesUtils.saveString("shareImageUrl", shareRoom.getCoverImageUrl());

                    intent.putExtra("shareWxUrl", "https://www.timber-app.example/template/" + Contants.SHARE_DOWNLOAD + "?id=" + shareRoom.getId() + "&type=" + type);

                    startActivity(intent);
                } else {
                    Toast.makeText(LiveBackActivity.this, "用户未安装微信", Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_bg:
                // The header opens the live watcher only when listDTO has no video URL and
                // getFinished is non-null; in every other case the tap does nothing.
                if (TextUtils.isEmpty(listDTO.getVideoUrl())) {
                    if (listDTO.getFinished() != null) {
                        startActivity(new Intent(LiveBackActivity.this, LiveStreamWatcherActivity.class).putExtra("roomId", listDTO.getRoomString()).putExtra("tenantName", listDTO.getTenantName()).putExtra("tenantLogo", listDTO.getLogoUrl()).putExtra("tenantId", listDTO.getTenantId()).putExtra("id", listDTO.getId()));
                    }
                }
                break;
            case R.id.iv_share:

                // Type 3 makes share use the header room listDTO rather than the last tapped item.
                share(3);
                break;
            case R.id.iv_collect:
                //3直播
                if (android.text.TextUtils.isEmpty(SharedPreferencesUtils.getStringData("muyetoken"))) {
                    ToastUtil.showToastLong("请先登录再继续后续操作");
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            startActivity(new Intent(LiveBackActivity.this, LoginActivity.class));
                        }
                    }, 1500);
                }else {
                    // Set before the request so that the success callback updates the header icon
                    // and isCollect instead of a grid item.
                    collect=1;
                    if (isCollect==1){
                        // Header toggles send tenantId as stateId, while grid toggles send the
                        // item id.
                        getPresenter().disableCollect(tenantId,"3");
                    }else {
                        getPresenter().collect(tenantId,"3");
                    }
                }

                break;
        }
    }

    @Override
    public void setBannerData(BannerBean bean) {

    }

    @Override
    public void search(String content) {

    }

    @Override
    public void setLiveRoom(RoomBean bean) {
        // A null bean, a null list or an empty list hides the whole header block.
        if (bean==null||bean.getList()==null||bean.getList().size()<=0){
            rl_live.setVisibility(View.GONE);
        } else {
            // Only the first room is used; later entries are ignored.
            listDTO = bean.getList().get(0);

            // Cover, theme, collect icon, isCollect and tenantId are filled only when this room
            // has no video URL; otherwise they keep their previous values, while the three icons
            // below still become visible.
            if (TextUtils.isEmpty(listDTO.getVideoUrl())) {
                GlideUtils.GlideWithPlaceHolder(this,listDTO.getCoverImageUrl(),30)
                        .into(iv_bg);
                tv_name.setText(listDTO.getTheme());
                iv_collect.setImageResource(listDTO.getIsCollect()==1?R.mipmap.shop_collect_selected:R.mipmap.playback_collect_normal);
                isCollect =listDTO.getIsCollect();
                tenantId=listDTO.getTenantId();
            }
            iv_status.setVisibility(View.VISIBLE);
            iv_share.setVisibility(View.VISIBLE);
            iv_collect.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setLiveBackRoom(RoomBean bean) {
        // A null response counts as a failure on any page.
        if (bean==null){
            cgv_live_back.handleFailure("暂无直播");
        }else {
            // An empty list counts as a failure only when start is 1; on later pages it simply
            // adds nothing.
            if ((bean.getList() == null || bean.getList().isEmpty()) && cgv_live_back.getStart() == 1) {
                cgv_live_back.handleFailure("暂无直播");
            }
            if (bean != null) {
                List<RoomBean.ListDTO> list = bean.getList();
                if (list != null && !list.isEmpty()) {
                    // Rows are copied one by one into a new untyped list, which is handed to
                    // handleSuccess with the adapter.
                    List data = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        data.add(list.get(i));
                    }
                    cgv_live_back.handleSuccess(shopAdapter, data);
                }
            }
        }

    }

    @Override
    public void setCollectStatus(Boolean b) {

    }

    @Override
    public void disableCollectSuccess() {
        // collect is 1 only after a header tap, so this branch resets the header state. Otherwise
        // the tapped item is marked as not collected and put back at collectPosition; cancelling
        // item 5, for example, sets room's isCollect to 0 and calls setData(5, room).
        if (collect==1) {
            isCollect =0;
            collect=0;
            iv_collect.setImageResource(R.mipmap.playback_collect_normal);
        }else{
            room.setIsCollect(0);
            shopAdapter.setData(collectPosition,room);
        }
    }

    @Override
    public void collectSuccess() {
        if (collect==1) {
            // Mirrors disableCollectSuccess: the header becomes collected with the selected icon,
            // and the flag returns to 0 so the next item callback takes the else branch.
            isCollect =1;
            collect=0;
            iv_collect.setImageResource(R.mipmap.shop_collect_selected);
        }else{
            room.setIsCollect(1);
            shopAdapter.setData(collectPosition,room);
        }
    }

    @Override
    public void searchList(List<SearchVideoBean> s) {

    }
}
