/*
 * Plays a recorded stream in a SuperPlayerView, adds a shop header and a horizontal goods strip to
 * it, and runs a second, smaller TXVodPlayer clip tied to explanation time points. initView reads
 * the intent "id" and asks the presenter for the header collect status (only when logged in) and
 * for the time points. setRtcInfosData stores the time points and then asks for the stream record.
 * setGoodsData starts the main video and requests goods. setRtcGoodsData keeps only goods that
 * have a time point, so the time points must be stored before the goods arrive. Collect requests
 * record isCollectGood, rtcDto and goodPostion so that collectSuccess and disableCollectSuccess
 * know what to refresh.
 */
package com.lornelio.lumbering.module.videoplayer;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldevel.lib_base.baseMVP.BaseMVPActivity;
import com.meldevel.lib_base.utils.DisplayUtil;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.meldevel.lib_base.utils.ToastUtil;
import com.meldevel.lib_base.widget.CircleImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lornelio.lumbering.Contants;
import com.lornelio.lumbering.ProjectApplication;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.UI.AccountActivity;
import com.lornelio.lumbering.module.goodsdetail.HotGoodsDetailsActivity;
import com.lornelio.lumbering.module.goodsdetail.adapter.KfAdapter;
import com.lornelio.lumbering.module.goodsdetail.bean.SalesPerson;
import com.lornelio.lumbering.module.livestream.adapter.BackGoodsShopcarAdapter;
import com.lornelio.lumbering.module.livestream.bean.LiveComBean;
import com.lornelio.lumbering.module.livestream.bean.RtcGoodsBean;
import com.lornelio.lumbering.module.livestream.bean.RtcInfosTimeBean;
import com.lornelio.lumbering.module.livestream.watcher.BottomSheetRecordedDialog;
import com.lornelio.lumbering.utils.LogUtils;
import com.lornelio.lumbering.utils.UIUtils;
import com.lornelio.lumbering.widget.ShareDialog;
import com.lornelio.lumbering.wxapi.WXEntryActivity;
import com.tencent.liteav.demo.superplayer.SuperPlayerModel;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;
import com.tencent.liteav.demo.superplayer.ui.player.WindowPlayer;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class VideoPlayerActivity extends BaseMVPActivity<VideoContract.IView, VideoPresenter> implements View.OnClickListener, VideoContract.IView, BottomSheetRecordedDialog.GetGoodsDataListener, SuperPlayerView.ActivityListener, KfAdapter.OnSalesChooseListener {
    /**
     * Main replay player; its mWindowPlayer hosts the header (liveback_rl_top), the goods strip
     * (ll_scr), the share button and the time listener.
     */
    private SuperPlayerView mSuperPlayerView;
    /**
     * Bottom goods sheet, built on the first showShopDialog call; clickitem and the goods branches
     * of the collect callbacks call it directly, so they depend on that call having happened.
     */
    private BottomSheetRecordedDialog dialog;
    private String sellerId;
    private String goodsID;
    private EditText etPhone;
    private EditText etPrice;
    private int priceUnit;
    private Spinner tvKf;
    private TextView tvKfPhone;
    private Dialog priceDialog;
    /**
     * Starts as the intent "roomId"; setGoodsData overwrites it with the room id of the loaded
     * stream before requesting goods.
     */
    private String roomId;
    private EditText etNum;
    private String numHint;
    private IWXAPI api;
    private BackGoodsShopcarAdapter adapter;
    private RecyclerView recycler_view;
    /**
     * Every time point from the presenter, replaced as a whole in setRtcInfosData; type "1"
     * entries start the clip at an exact second, and all entries drive setTime and the goods
     * filter.
     */
    private List<RtcInfosTimeBean> infosTimeBeanList = new ArrayList<>();
    /**
     * Entries with a non-empty type, used for range matching after a seek gesture; setRtcInfosData
     * only appends to it, so a repeat call adds the entries again.
     */
    private List<RtcInfosTimeBean> rtcInfosTimeBeanList = new ArrayList<>();
    /**
     * Stream id from the intent, sent with the header collect requests (type "3"), the collect
     * status query and the time point queries.
     */
    private String id;
    private ImageView iv_collect;
    /**
     * "1" when the stream is collected and "0" otherwise; it picks collect or disableCollect when
     * the header star is tapped.
     */
    private String isCollect = "0";
    private TextView tv_shop_name;
    /**
     * True when the last collect request was for a good (type "1") and false for the stream; the
     * success callbacks branch on it.
     */
    private boolean isCollectGood = false;
    /**
     * The good and its strip position from the last goods action; the collect success callbacks
     * flip and redraw this entry.
     */
    private RtcGoodsBean.ListDTO rtcDto = new RtcGoodsBean.ListDTO();
    private int goodPostion = 0;
    private CircleImageView iv_avator;
    /**
     * Empty until setGoodsData replaces it; share reads its id, theme, remarks, tenant name and
     * cover from here.
     */
    private LiveComBean liveComBean = new LiveComBean();
    private TXVodPlayer mVodPlayer;
    /**
     * Set once the clip player has started; it gates the stopPlay calls and the view release in
     * onDestroy, and is never reset.
     */
    private boolean isExistVideo = false;
    private TXCloudVideoView playerView;
    /**
     * Goods that matched a time point, added to on every setRtcGoodsData call; the selection loops
     * rewrite the adapter from this list.
     */
    private List<RtcGoodsBean.ListDTO> listDTOS = new ArrayList<>();

    @Override
    protected VideoPresenter createPresenter() {
        return new VideoPresenter();
    }

    @Override
    protected VideoContract.IView createView() {
        return this;
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_video);

    }

    @Override
    protected void init() {

        // Only a first value; setGoodsData replaces roomId.
        roomId = getIntent().getStringExtra("roomId");


    }

    @Override
    protected void initView() {

        //全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mSuperPlayerView = findViewById(R.id.superview);
        playerView = findViewById(R.id.spv_chat);
        mSuperPlayerView.setActivityListener(this);
        mSuperPlayerView.setPlay(0);
        // The local id declared inside the block below shadows this field, so this.id is the
        // stream id and the local id is the user id.
        id = getIntent().getStringExtra("id");
        String muyetoken = SharedPreferencesUtils.getStringData("muyetoken");
        if (!TextUtils.isEmpty(muyetoken)) {
            String id = SharedPreferencesUtils.getStringData("userId");
            getPresenter().getCollectStatus(this.id, id);
        }
        // Without a stream id no time points are requested, and setRtcGoodsData later keeps no
        // goods because nothing can match.
        if (!TextUtils.isEmpty(id)) {
            getPresenter().rtcInfosList(id);
        }

        mSuperPlayerView.mWindowPlayer.iv_share.setOnClickListener(this);


        //顶部店铺信息栏
        View view = View.inflate(this, R.layout.activity_video_head, null);
        view.findViewById(R.id.iv_close_live).setOnClickListener(this::onClick);
        UIUtils.setTouchDelegate(40, view.findViewById(R.id.iv_close_live));

        view.findViewById(R.id.iv_collect).setOnClickListener(this);
        iv_collect = view.findViewById(R.id.iv_collect);
        tv_shop_name = view.findViewById(R.id.tv_shop_name);
        iv_avator = view.findViewById(R.id.iv_avator);
        // Inserts the header into the player's top bar, so it is shown with the player's own
        // controls.
        mSuperPlayerView.mWindowPlayer.liveback_rl_top.addView(view);


        //讲解视频播放器

        mVodPlayer = new TXVodPlayer(this);

        //关联player对象与界面view
        mVodPlayer.setPlayerView(playerView);
        mVodPlayer.setVodListener(new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle bundle) {
                if (event == 2006) {
                    mVodPlayer.stopPlay(true);
                }

                // 时间相关。

                if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
                    LogUtils.LOGE("e", "mVodPlayer.getDuration()=" + bundle.getInt("EVT_PLAY_DURATION"));
                    mVodPlayer.getPlayableDuration();//视频可播放的时间长度（单位：秒）
                    LogUtils.LOGE("e", "mVodPlayer.getPlayableDuration()=" + mVodPlayer.getCurrentPlaybackTime());

                }
            }

            @Override
            public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

            }
        });


        //监听播放时间，与讲解时间节点对应播放视频讲解
        mSuperPlayerView.mWindowPlayer.setOnTimeListener(new WindowPlayer.OnTimeListener() {
            @Override
            public void getPlayTime(long current, long duration) {

                LogUtils.LOGE("getPlayTime", "current=" + current + "**duration***=" + duration);

                // At the start or the end of the main video, any clip that was started is stopped.
                if ((current == 0 || current == duration) && isExistVideo == true) {
                    mVodPlayer.stopPlay(true);
                }

                // Starts the first type "1" clip whose rtcTime equals current exactly, using its
                // remarks as the URL. For example, rtcTime "30" only fires when the listener
                // reports 30; a skipped value starts nothing. A non-numeric rtcTime throws
                // NumberFormatException.
                for (int i = 0; i < infosTimeBeanList.size(); i++) {
                    if (!TextUtils.isEmpty(infosTimeBeanList.get(i).getType()) && (infosTimeBeanList.get(i).getType().equals("1"))) {
                        if (current == Long.valueOf(Long.parseLong(infosTimeBeanList.get(i).getRtcTime()))) {
                            isExistVideo = true;
                            SuperPlayerModel model = new SuperPlayerModel();
                            model.url = infosTimeBeanList.get(i).getRemarks();
                            mVodPlayer.setAutoPlay(true);
                            mVodPlayer.startPlay(infosTimeBeanList.get(i).getRemarks());
                            break;
                        }
                    }
                }
            }

            // Runs after a seek gesture and looks for a range rtcTime to endTime that holds
            // current, to resume that clip part way through.
            @Override
            public void getGestureTime(long current, long duration) {

                if (rtcInfosTimeBeanList.size() > 0) {
                    for (int i = 0; i < rtcInfosTimeBeanList.size(); i++) {
                        // The scan stops at the first entry with an empty endTime, so entries
                        // after it are never checked.
                        if (TextUtils.isEmpty(rtcInfosTimeBeanList.get(i).getEndTime())) break;
                        long startTime = Long.parseLong(rtcInfosTimeBeanList.get(i).getRtcTime());
                        long endTime = Long.parseLong(rtcInfosTimeBeanList.get(i).getEndTime());
                        // Example: start 100, end 160, current 130 starts the clip at offset 30.
                        // Each non-matching entry seen before a match stops a running clip.
                        if (current >= startTime && current <= endTime) {

                            LogUtils.LOGE("e", "current=" + current + "startTime=" + startTime + "endTime=" + endTime);
                            LogUtils.LOGE("e", "current-startTime=" + Float.parseFloat(String.valueOf(current - startTime)));
                            isExistVideo = true;
                            mVodPlayer.setAutoPlay(true);
                            // Converts the long difference to the float start offset the player
                            // takes.
                            mVodPlayer.setStartTime(Float.parseFloat(String.valueOf(current - startTime)));
                            mVodPlayer.startPlay(rtcInfosTimeBeanList.get(i).getRemarks());
                            break;
                        } else {
                            if (isExistVideo) {
                                mVodPlayer.stopPlay(true);
                            }
                        }
                    }


                }
            }
        });
        //下方商品布局
        adapter = new BackGoodsShopcarAdapter(R.layout.item_back_goods_shopcar, null);
        View vidoView = View.inflate(this, R.layout.activity_video_goods, null);
        recycler_view = vidoView.findViewById(R.id.recycler_view);
        mSuperPlayerView.mWindowPlayer.ll_scr.addView(vidoView);


        //设置布局方向为水平滚动
        LinearLayoutManager manager = new LinearLayoutManager(ProjectApplication.getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_view.setLayoutManager(manager);
        recycler_view.setAdapter(adapter);


        // Each child click first stores the item and its position in rtcDto and goodPostion, which
        // the collect callbacks use.
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                RtcGoodsBean.ListDTO data = (RtcGoodsBean.ListDTO) adapter.getData().get(position);
                rtcDto = data;
                goodPostion = position;
                switch (view.getId()) {
                    //跳转商品详情
                    case R.id.iv_goods:
                        // Only a selected item opens details, and the goods id is passed through
                        // the "goodsId" preference, not the intent.
                        if (data.isSelect()) {
                            SharedPreferencesUtils.saveString("goodsId", data.getGoodsId());
                            startActivity(new Intent(VideoPlayerActivity.this, HotGoodsDetailsActivity.class)
                                    .putExtra("type", "1"));
                        }
                        break;
                    case R.id.tv_explain://收藏商品
                        // Without a token a toast is shown, and AccountActivity opens 1500 ms
                        // later from a Timer thread; no request is sent.
                        if (TextUtils.isEmpty(SharedPreferencesUtils.getStringData("muyetoken"))) {
                            ToastUtil.showToastLong("请先登录再继续后续操作");
                            Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    startActivity(new Intent(VideoPlayerActivity.this, AccountActivity.class));
                                }
                            }, 1500);

                            return;
                        }

                        // Marks the request as goods-related, so the success callback updates this
                        // entry instead of the header.
                        isCollectGood = true;
                        if (data.getIsCollect() == 1) {
                            getPresenter().disableCollect(data.getGoodsId(), "1");
                        } else {
                            getPresenter().collect(data.getGoodsId(), "1");
                        }

                        break;
                    // Selects only the tapped item, then seeks the main player to the good's time
                    // point.
                    case R.id.rl_live_good:


                        // Resets the adapter to listDTOS before each row's select flag is
                        // rewritten.
                        adapter.setNewData(listDTOS);
                        for (int i = 0; i < listDTOS.size(); i++) {
                            if (i == position) {
                                listDTOS.get(i).setSelect(true);
                                adapter.setData(i, listDTOS.get(i));
                            } else {
                                listDTOS.get(i).setSelect(false);
                                adapter.setData(i, listDTOS.get(i));
                            }
                        }
                        setTime(data.getGoodsId());


                        break;

                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // 检测屏幕的方向：纵向或横向
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {   //切换为横屏

            Toast.makeText(getApplicationContext(), "横屏", Toast.LENGTH_SHORT).show();
        } else { //切换为竖屏

            Toast.makeText(getApplicationContext(), "竖屏", Toast.LENGTH_SHORT).show();
        }
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_share:
                LogUtils.LOGE("e", "iv_share");
                // The 4 goes into the type parameter of the shared link.
                share(4);
                break;
            case R.id.iv_close:
                if (priceDialog != null) {
                    priceDialog.cancel();
                    priceDialog = null;
                }
                break;
            case R.id.iv_close_live:
                finish();
                break;
            case R.id.iv_collect://收藏
                // Same login gate as for goods: a toast, then the account screen after 1500 ms.
                if (TextUtils.isEmpty(SharedPreferencesUtils.getStringData("muyetoken"))) {
                    ToastUtil.showToastLong("请先登录再继续后续操作");
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            startActivity(new Intent(VideoPlayerActivity.this, AccountActivity.class));
                        }
                    }, 1500);

                    return;
                }

                // Marks the request as stream-related, so the success callbacks change the header
                // icon and isCollect.
                isCollectGood = false;
                if (isCollect.equals("1")) {
                    getPresenter().disableCollect(id, "3");
                } else {
                    getPresenter().collect(id, "3");

                }
                break;
        }
    }

    /**
     * Both share options register the WX API, check that the app is installed, store the share
     * text in the "shareType", "content", "title" and "shareImageUrl" preferences, and open
     * WXEntryActivity with a flag and a link built from the stream id and type.
     */
    private void share(int type) {
        ShareDialog shareBuilderScreen = new ShareDialog(this);
        shareBuilderScreen.setOnConfirmListener(new ShareDialog.OnConfirmListener() {
            @Override
            public void onWxClick() {
                api = WXAPIFactory.createWXAPI(VideoPlayerActivity.this, Contants.WXKEY, false);
                api.registerApp(Contants.WXKEY);
                if (api != null && api.isWXAppInstalled()) {
                    Intent intent = new Intent(VideoPlayerActivity.this, WXEntryActivity.class);
                    // onWxClick sends flag "2" with the theme as content; oncircleClick sends flag
                    // "1" with the remarks.
                    intent.putExtra("flag", "2");
                    SharedPreferencesUtils.saveString("shareType", "4");
                    SharedPreferencesUtils.saveString("content", liveComBean.getTheme());
                    SharedPreferencesUtils.saveString("title", liveComBean.getTenantName());
                    SharedPreferencesUtils.saveString("shareImageUrl", liveComBean.getCoverImageUrl());
                    intent.putExtra("shareWxUrl", "https://www.timber-market.example/template/" + Contants.SHARE_DOWNLOAD + "?id=" + liveComBean.getId() + "&type=" + type);
                    startActivity(intent);
                } else {
                    Toast.makeText(VideoPlayerActivity.this, "用户未安装微信", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void oncircleClick() {
                api = WXAPIFactory.createWXAPI(VideoPlayerActivity.this, "WX_APP_ID_PLACEHOLDER", false);
                api.registerApp("WX_APP_ID_PLACEHOLDER");
                if (api != null && api.isWXAppInstalled()) {
                    SharedPreferencesUtils.saveString("shareType", "4");
                    Intent intent = new Intent(VideoPlayerActivity.this, WXEntryActivity.class);
                    intent.putExtra("flag", "1");
                    SharedPreferencesUtils.saveString("content", liveComBean.getRemarks());
                    SharedPreferencesUtils.saveString("title", liveComBean.getTenantName());
                    SharedPreferencesUtils.saveString("shareImageUrl", liveComBean.getCoverImageUrl());
                    intent.putExtra("shareWxUrl", "https://www.timber-market.example/template/" + Contants.SHARE_DOWNLOAD + "?id=" + liveComBean.getId() + "&type=" + type);
                    startActivity(intent);
                } else {
                    Toast.makeText(VideoPlayerActivity.this, "用户未安装微信", Toast.LENGTH_SHORT).show();
                }
            }
        });
        shareBuilderScreen.show();
    }

    private void showPriceDialog(SalesPerson data) {

    }

    @Override
    public void getGoodsData(int page, int pageSize) {

    }

    //跳转到商品对应的讲解时间点
    public boolean setTime(String goodsId) {
        if (infosTimeBeanList == null || infosTimeBeanList.size() <= 0) return false;
        for (int i = 0; i < infosTimeBeanList.size(); i++) {
            RtcInfosTimeBean timeBean = infosTimeBeanList.get(i);
                if (timeBean.getGoodsId().equals(goodsId)) {
                mSuperPlayerView.mWindowPlayer.setTime(Integer.parseInt(timeBean.getRtcTime()));
                return true;
            }
        }
        return false;
    }

    @Override
    public void backPressfinish() {

    }

    @Override
    public void shopCar() {
        showShopDialog();
    }

    /**
     * 底部商品弹窗
     */
    private void showShopDialog() {
        // Built once and reused; its height is 80% of the screen, for example 2000 px gives 1600,
        // passed as both size arguments.
        if (dialog == null) {
            int screenHeight = DisplayUtil.getScreenHeight(this);
            int height = (int) (screenHeight * 0.8);
            dialog = new BottomSheetRecordedDialog(this, height, height);
            // This activity receives the sheet's callbacks: getGoodsData, openGood, startExplain
            // and clickitem.
            dialog.setListener(this);
        }
        dialog.show();
    }


    @Override
    public void onSalesChoose(SalesPerson.ListDTO data, int position) {

    }

    @Override
    protected void onDestroy() {
        // The main player is always reset; the clip player and its view are only released if a
        // clip was started.
        mSuperPlayerView.resetPlayer();
        if (isExistVideo) {
            mVodPlayer.stopPlay(true);
            playerView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void openGood(RtcGoodsBean.ListDTO data) {
        SharedPreferencesUtils.saveString("goodsId", data.getGoodsId());
        startActivity(new Intent(this, HotGoodsDetailsActivity.class)
                .putExtra("type", "1"));
    }

    @Override
    public void offerPrice(RtcGoodsBean.ListDTO data) {

    }

    /**
     * Toggles the good's collect state, behind the same login gate and with the same type "1"
     * requests as the strip's tv_explain button.
     */
    @Override
    public void startExplain(RtcGoodsBean.ListDTO data, int position) {

        if (TextUtils.isEmpty(SharedPreferencesUtils.getStringData("muyetoken"))) {
            ToastUtil.showToastLong("请先登录再继续后续操作");
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    startActivity(new Intent(VideoPlayerActivity.this, AccountActivity.class));
                }
            }, 1500);

            return;
        }

        isCollectGood = true;
        rtcDto = data;
        goodPostion = position;
        if (data.getIsCollect() == 1) {
            getPresenter().disableCollect(data.getGoodsId(), "1");
        } else {
            getPresenter().collect(data.getGoodsId(), "1");
        }


    }

    /**
     * Hides the sheet, shows the strip, seeks to the good's time point and marks only the chosen
     * position as selected.
     */
    @Override
    public void clickitem(RtcGoodsBean.ListDTO data, int position) {
        dialog.hide();
        recycler_view.setVisibility(View.VISIBLE);
        adapter.setNewData(listDTOS);
        setTime(data.getGoodsId());
        for (int i = 0; i < listDTOS.size(); i++) {
            if(i == position){
                listDTOS.get(i).setSelect(true);
                adapter.setData(i, listDTOS.get(i));
            }else{
                listDTOS.get(i).setSelect(false);
                adapter.setData(i, listDTOS.get(i));
            }
        }

    }

    @Override
    public void setRtcGoodsData(RtcGoodsBean data) {
        LogUtils.LOGE("e", "setGoodsData");
        List<RtcGoodsBean.ListDTO> bean = new ArrayList<>();

        if (infosTimeBeanList != null && infosTimeBeanList.size() > 0) {
            for (int i = 0; i < data.getList().size(); i++) {
                for (int j = 0; j < infosTimeBeanList.size(); j++) {
                    if (infosTimeBeanList.get(j).getGoodsId().equals(data.getList().get(i).getGoodsId())) {
                        data.getList().get(i).setSelect(true);
                        data.getList().get(i).setShow(true);
                        bean.add(data.getList().get(i));
                    }
                }
            }

        }
        listDTOS.addAll(bean);

        // addData appends, so a repeat call adds to the strip rather than replacing it.
        adapter.addData(bean);


        // Builds the sheet if needed before setData uses it.
        showShopDialog();
        dialog.setData(bean);
    }

    /**
     * 设置收藏图片
     */
    @Override
    public void setCollectStatus(Boolean data) {
        // false sets isCollect to "0" with live_collected, and true sets "1" with
        // live_uncollected; the header click branches on isCollect.
        if (!data) {
            iv_collect.setImageResource(R.mipmap.live_collected);
            isCollect = "0";
        } else {
            iv_collect.setImageResource(R.mipmap.live_uncollected);
            isCollect = "1";
        }
    }

    /**
     * 取消收藏
     */
    @Override
    public void disableCollectSuccess() {
        // For a good, the isCollect flag of rtcDto is flipped rather than set to 0 (for example 1
        // becomes 0), and the strip row and sheet entry at goodPostion are redrawn; for the
        // stream, isCollect becomes "0".
        if (isCollectGood) {
            if (rtcDto.getIsCollect() == 1) {
                rtcDto.setIsCollect(0);
                adapter.setData(goodPostion, rtcDto);
                dialog.UpdateCollect(goodPostion, rtcDto);
            } else {
                rtcDto.setIsCollect(1);
                adapter.setData(goodPostion, rtcDto);
                dialog.UpdateCollect(goodPostion, rtcDto);
            }

        } else {

            isCollect = "0";
            iv_collect.setImageResource(R.mipmap.live_collected);
        }
    }


    /**
     * 收藏成功
     */
    @Override
    public void collectSuccess() {
        // Same flip for a good as disableCollectSuccess, so both callbacks toggle the stored
        // state; for the stream, isCollect becomes "1".
        if (isCollectGood) {
            if (rtcDto.getIsCollect() == 1) {
                rtcDto.setIsCollect(0);
                adapter.setData(goodPostion, rtcDto);
                dialog.UpdateCollect(goodPostion, rtcDto);
            } else {
                rtcDto.setIsCollect(1);
                adapter.setData(goodPostion, rtcDto);
                dialog.UpdateCollect(goodPostion, rtcDto);
            }


        } else {
            isCollect = "1";
            iv_collect.setImageResource(R.mipmap.live_uncollected);
        }
    }

    @Override
    public void setRtcInfosData(List<RtcInfosTimeBean> list) {
        // Stores the full list first, because setTime, getPlayTime and the goods filter read it.
        infosTimeBeanList = list;

        for (int i = 0; i < infosTimeBeanList.size(); i++) {
            if (!TextUtils.isEmpty(list.get(i).getType())) {
                rtcInfosTimeBeanList.add(list.get(i));
            }

        }
        // Asks for the stream record with the stream id and the user id; the goods request follows
        // from setGoodsData.
        getPresenter().rtcsById(id, SharedPreferencesUtils.getStringData("userId"));

        LogUtils.LOGE("e", "setRtcInfosData=list" + list.size());
    }

    @Override
    public void setGoodsData(LiveComBean data) {
        // A null result is ignored: no video starts and no goods are requested.
        if (data != null) {
            liveComBean = data;
            ProjectApplication.getGlide().load(data.getTenantLogo(), iv_avator);
            roomId = data.getRoomId();

            // Requests page 1 with 20 goods for the room; the answer comes back through
            // setRtcGoodsData.
            getPresenter().getGoodsData(1, 20, roomId);

            SuperPlayerModel model1 = new SuperPlayerModel();
            model1.url = data.getVideoUrl();
            mSuperPlayerView.playWithModel(model1);
            tv_shop_name.setText(data.getTenantName());
        }
    }

}
