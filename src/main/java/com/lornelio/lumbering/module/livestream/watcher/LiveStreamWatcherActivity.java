/*
 * Plays a live stream as an audience member and joins the matching instant-messaging group for
 * chat and control messages, with goods, price-offer, favourite and share features around it.
 * init() reads the intent extras, asks the presenter for room data and creates the shared
 * TRTCCloud with its listener. The presenter's answer arrives in setGoodsData(LiveComBean), which
 * stores the user id and signature in shared preferences, enters the video room, then starts the
 * chain initIMGroup, loginToTim, initChat and setNotification. roomId is shared by both sides: it
 * is the IM group id and, parsed as an int, the TRTC room number. Custom group messages from the
 * host drive the pushing, mute and kick state held in isWheat and isDisable.
 */
package com.lornelio.lumbering.module.livestream.watcher;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.meldevel.lib_base.baseMVP.BaseMVPActivity;
import com.meldevel.lib_base.utils.DisplayUtil;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.meldevel.lib_base.utils.ToastUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lornelio.lumbering.Contants;
import com.lornelio.lumbering.ProjectApplication;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.UI.AccountActivity;
import com.lornelio.lumbering.UI.LoginActivity;
import com.lornelio.lumbering.module.goodsdetail.HotGoodsDetailsActivity;
import com.lornelio.lumbering.module.goodsdetail.adapter.KfAdapter;
import com.lornelio.lumbering.module.goodsdetail.bean.SalesPerson;
import com.lornelio.lumbering.module.identity.QyIdentityActivity;
import com.lornelio.lumbering.module.livestream.LiveStreamContract;
import com.lornelio.lumbering.module.livestream.LiveStreamPresenter;
import com.lornelio.lumbering.module.livestream.adapter.DanmuAdapter;
import com.lornelio.lumbering.module.livestream.bean.DanmuBean;
import com.lornelio.lumbering.module.livestream.bean.LiveComBean;
import com.lornelio.lumbering.module.livestream.bean.RtcGoodsBean;
import com.lornelio.lumbering.utils.LogUtils;
import com.lornelio.lumbering.utils.UIUtils;
import com.lornelio.lumbering.widget.ComtDialog;
import com.lornelio.lumbering.widget.ShareDialog;
import com.lornelio.lumbering.wxapi.WXEntryActivity;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the presenter's view, as the goods bottom sheet's listener (paging, offer, open,
 * explain) and as the sales spinner's chooser, so most presenter results come back through the
 * overridden methods below.
 */
public class LiveStreamWatcherActivity extends BaseMVPActivity<LiveStreamContract.IView, LiveStreamPresenter> implements View.OnClickListener, LiveStreamContract.IView, BottomSheetGoodsDialog.GetGoodsDataListener, KfAdapter.OnSalesChooseListener {

    /**
     * Created anew by each showPriceDialog call and set back to null when the close button is
     * pressed or priceSuccess runs.
     */
    private Dialog priceDialog;
    private TXCloudVideoView videoview;
    private RelativeLayout rlVideoview;
    /**
     * Holds this device's own camera preview while it is pushing, and also the video of any remote
     * user after the first one.
     */
    private TXCloudVideoView videoView2;//连麦窗口
    private RelativeLayout rlVideoview2;//连麦窗口
    private ImageView iv_close_live;
    private TRTCCloud mTRTCCloud;
    private RecyclerView recyclerView;
    /**
     * Backing list shared with DanmuAdapter, so each add must be followed by an adapter notify;
     * 2000 is only the starting capacity, not a limit, and onDestroy clears and nulls the list.
     */
    private ArrayList<DanmuBean> danmuBeans=new ArrayList<>(2000);
    private TRTCCloudDef.TRTCParams mTRTCParams;
    private TextView tvLianmai;
    /**
     * Set from the intent, then replaced by the server value in setGoodsData; enterRoom parses it
     * with Integer.parseInt, so it must hold a decimal number.
     */
    private String roomId;
    private String tenantLogo;
    private String tenantName;
    private String rtcId;
    private EditText etDanmu;
    private ImageView ivCamera;
    /**
     * "1" when the room is marked collected by the server or by setCollectStatus(true), "0"
     * otherwise; the ll_collect click reads it to choose between disableCollect and collect.
     */
    private String isCollect="0";
    private ImageView ivCollect;
    private String goodsID;
    private String sellerId;
    private ImageView ivAvator;
    private TextView tvShopName;
    /**
     * Built lazily by showShopDialog, so before the first open both goods results and position
     * messages of type 9 are dropped.
     */
    private BottomSheetGoodsDialog dialog;
    /**
     * Set by custom message type 6 and cleared by type 8; while true, tv_lianmai only shows a
     * toast.
     */
    private boolean isDisable=false;
    /**
     * True while this device pushes audio and video; the tv_lianmai click reads it to choose
     * between sending a request (type 1) and an end (type 4).
     */
    private boolean isWheat=false;
    /**
     * Position read from the group attribute "selectIndex" in setNotification and replayed into
     * the goods dialog when goods data arrive; a type 9 message resets it to null so a stale value
     * is not replayed.
     */
    private String selectIndex = null;
    /**
     * Never reset, so only the first user whose video becomes available is shown in the main view
     * for the whole session.
     */
    private boolean  isZubo=false;

    private TextView tvCollect;

    private Spinner tvKf;
    private EditText  etPrice,etNum,etPhone;
    private TextView tvKfPhone;
    private DanmuAdapter adapter;
    private IWXAPI api;
    /**
     * 1 by default; startExplain sets it to 0 so the next collectSuccess updates the goods dialog
     * instead of the room icon, after which it goes back to 1.
     */
    private int collect=1;
    /**
     * Id of the user shown in the main view; when that user leaves the room the "host left" dialog
     * appears.
     */
    private String zhuboId;
    /**
     * Starts as an empty bean so share() can read its getters before data arrive; replaced in
     * setGoodsData and nulled in onDestroy.
     */
    private LiveComBean liveComBean=new LiveComBean();
    private String numHint;
    /**
     * Copied from the chosen goods in offerPrice; 1 labels the price field with "¥" and any other
     * value with "$".
     */
    private int priceUnit;


    @Override
    protected LiveStreamPresenter createPresenter() {
        return new LiveStreamPresenter();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_live_watcher_stream);
    }

    @Override
    protected void initView() {
        videoview=(TXCloudVideoView)findViewById(R.id.videoview);
        rlVideoview=(RelativeLayout)findViewById(R.id.rl_videoview);
        videoView2=findViewById(R.id.videoview_buckweat);
        rlVideoview2=findViewById(R.id.rl_videoview_buckweat);
        rlVideoview2.setOnClickListener(this);

        iv_close_live=(ImageView)findViewById(R.id.iv_close_live);
        UIUtils.setTouchDelegate(40,iv_close_live);
        iv_close_live.setOnClickListener(this);
        tvLianmai=(TextView)findViewById(R.id.tv_lianmai);

        tvLianmai.setOnClickListener(this);
        findViewById(R.id.ll_collect).setOnClickListener(this);
        findViewById(R.id.iv_lianmai).setOnClickListener(this);
        tvCollect=(TextView)findViewById(R.id.tv_collect);
        ivCollect=findViewById(R.id.iv_collect);
        ivAvator=findViewById(R.id.iv_avator);
        tvShopName=findViewById(R.id.tv_shop_name);
        ivCamera=findViewById(R.id.iv_camera);
        // Hidden until lianmaiSuccess starts a local preview, since switching camera only matters
        // while pushing.
        ivCamera.setVisibility(View.GONE);
        ivCamera.setOnClickListener(this);
        findViewById(R.id.iv_shopcar).setOnClickListener(this);

        etDanmu=findViewById(R.id.et_danmu);
        // The click only shows the muted toast when isDisable is set; typing and sending go
        // through the editor listener below.
        etDanmu.setOnClickListener(this);
        adapter = new DanmuAdapter(R.layout.item_danmu,danmuBeans);
        recyclerView=findViewById(R.id.rv_danmu);
        recyclerView.setAdapter(adapter);
        // Pans the window instead of resizing it when the keyboard opens, so the video layout
        // keeps its size.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Sends on the keyboard's send action only; returning false leaves the event to the
        // default handling.
        etDanmu.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 点击发送时发送弹幕
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Sends the field's text to the group named by roomId; the local list is only
                    // updated in onSuccess, so a failed send leaves the text in the field.
                    V2TIMManager.getInstance().sendGroupTextMessage(etDanmu.getText().toString(), roomId, V2TIMMessage.V2TIM_PRIORITY_NORMAL, new V2TIMValueCallback<V2TIMMessage>() {
                        @Override
                        public void onSuccess(V2TIMMessage v2TIMMessage) {
                            Log.e("sendmsg","success");
                            // The sent message may carry no nickname, in which case the local line
                            // is labelled "我".
                            String name = v2TIMMessage.getNickName();
                            if(TextUtils.isEmpty(v2TIMMessage.getNickName())){
                                name = "我";
                            }
                            // The text is read again from etDanmu here, before it is cleared two
                            // lines below, so the local line matches what was typed.
                            danmuBeans.add(new DanmuBean(name,etDanmu.getText().toString(),v2TIMMessage.getUserID()));
                            adapter.notifyItemInserted(danmuBeans.size());
                            etDanmu.setText("");
                            recyclerView.smoothScrollToPosition(danmuBeans.size());
                        }

                        @Override
                        public void onError(int i, String s) {
                            Log.e("sendmsg","fail "+s);
                        }
                    });
                }
                return false;
            }
        });

    }

    /**
     * Registered in initIMGroup and removed in onDestroy; one-to-one messages are ignored and only
     * group text and group custom messages are handled.
     */
    private V2TIMSimpleMsgListener simpleMsgListener = new V2TIMSimpleMsgListener() {
        @Override
        public void onRecvC2CTextMessage(String msgID, V2TIMUserInfo sender, String text) {
        }

        @Override
        public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] customData) {
        }

        @Override
        public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
            // A sender with no nickname is shown as "游客" followed by the sender's user id, for
            // example "游客1001".
            String name = sender.getNickName();
            if(TextUtils.isEmpty(sender.getNickName())){
                name = "游客"+sender.getUserID();
            }
            danmuBeans.add(new DanmuBean(name,text,sender.getUserID()));
            adapter.notifyItemInserted(danmuBeans.size());
            recyclerView.smoothScrollToPosition(danmuBeans.size());
            Log.e("received msg",name+text);
        }

        // Custom payloads are JSON text with an int "type" and a string "userId"; if either key is
        // missing or the bytes are not JSON, the JSONException is caught and the whole message is
        // ignored.
        @Override
        public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
            String str = new String(customData);
            Log.e("lianmai",str);
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(str);
                int type = jsonObject.getInt("type");
                String userId = jsonObject.getString("userId");

                // Type 9 is applied for every viewer, whatever the userId, and only when the goods
                // dialog exists; the cached selectIndex is cleared first so a later goods load
                // will not overwrite the new position.
                if(type==9&&dialog!=null){
                    String selectIndex1 = jsonObject.getString("position");
                    selectIndex=null;
                    dialog.interpretation(selectIndex1);
                }

                // All other types act only when the message names this device's own user id as
                // stored in shared preferences.
                if(userId.equals(SharedPreferencesUtils.getStringData("userId"))){
                    switch (type){
                        // Type 2 starts pushing, type 3 only shows a refusal toast and type 4
                        // stops pushing.
                        case 2:
                            lianmaiSuccess();
                            break;
                        case 3:
                            lianmaiFail();
                            break;
                        case 4:
                            isWheat=true;
                            showToast("主播已挂断连麦");
                            lianmaiEnd();
                            break;
                        // Type 6 mutes the user by making the input unfocusable and also stops any
                        // pushing in progress.
                        case 6:
                            isDisable=true;
                            etDanmu.setFocusable(false);
                            showToast("您已被主播禁言");
                            lianmaiEnd();
                            break;
                        // Type 7 stops pushing and shows a dialog whose close button finishes the
                        // activity; the other two dialog buttons do nothing.
                        case 7:
                            lianmaiEnd();
                            ComtDialog comtDialog=new ComtDialog(LiveStreamWatcherActivity.this,"您已被主播踢出房间",9);
                            comtDialog.setOnConfirmListener(new ComtDialog.OnConfirmListener() {
                                @Override
                                public void onMobieClick() {

                                }

                                @Override
                                public void onAgreementClick() {

                                }

                                @Override
                                public void onCloseClick() {
                                    finish();
                                }
                            });
                            comtDialog.show();
                            break;
                        // Type 8 reverses type 6; both focus flags are restored because
                        // setFocusable(false) also turns off focus in touch mode.
                        case 8:
                            isDisable=false;
                            etDanmu.setFocusable(true);
                            etDanmu.setFocusableInTouchMode(true);
                            showToast("主播已取消您的禁言");
                            break;
                        case 9:
                            if(dialog!=null){
                                String selectIndex = jsonObject.getString("position");
                                LiveStreamWatcherActivity.this.selectIndex=null;
                                dialog.interpretation(selectIndex);
                            }
                            break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * A null result is ignored, leaving the activity without a room or chat.
     */
    @Override
    public void setGoodsData(LiveComBean mData) {
        if(mData!=null){
            liveComBean=mData;
            ProjectApplication.getGlide().load(mData.getTenantLogo(), ivAvator);
            tvShopName.setText(mData.getTenantName());

            // User id and signature are stored before enterRoom and loginToTim run, because both
            // read them back from shared preferences.
            SharedPreferencesUtils.saveString("userId",mData.getUserCurrentId());
            SharedPreferencesUtils.saveString("rtcSig",mData.getSig());
            roomId=mData.getRoomId();
            tenantLogo=mData.getTenantLogo();
            tenantName=mData.getTenantName();
            rtcId=mData.getRtcId();
            // A server value of 1 marks the room as collected; any other value marks it as not
            // collected.
            if(mData.getIsCollect()==1){
                ivCollect.setImageResource(R.mipmap.live_uncollected);
                isCollect="1";
            }else {
                ivCollect.setImageResource(R.mipmap.live_collected);
                isCollect="0";
            }

            LogUtils.LOGE("e",   "userId="+mData.getUserCurrentId());
            // Needs mTRTCCloud, which init() creates, and a numeric roomId.
            enterRoom();


            // IM setup starts after the video room is entered; the two proceed independently, so a
            // chat failure does not stop playback.
            initIMGroup();
        }

    }

    /**
     * Leaves the IM group named by roomId; called from onDestroy and when the host leaves, and the
     * outcome is only logged.
     */
    private void quitGroup() {
        V2TIMManager.getInstance().quitGroup(roomId, new V2TIMCallback() {
            @Override
            public void onError(int i, String s) {
                Log.d("quitGroup","fail "+s);
            }

            @Override
            public void onSuccess() {
                Log.d("quitGroup","success");
            }
        });
    }

    /**
     * Initialises the IM SDK with the shared app id and INFO logging, registers the message
     * listener, then logs in.
     */
    private void initIMGroup() {
        V2TIMSDKConfig v2TIMSDKConfig = new V2TIMSDKConfig();
        v2TIMSDKConfig.setLogLevel(V2TIMSDKConfig.V2TIM_LOG_INFO);
        V2TIMManager.getInstance().initSDK(this, Contants.TXKEY, v2TIMSDKConfig, new V2TIMSDKListener() {
            @Override
            public void onConnecting() {
                Log.e("imconnect","connecting");
            }

            @Override
            public void onConnectSuccess() {
                Log.e("imconnect","connect success");
            }

            @Override
            public void onConnectFailed(int code, String error) {
                Log.e("imconnect","connect fail "+error);
            }

            // When the signature expires, the login screen is opened, the IM session is logged out
            // and this activity finishes.
            @Override
            public void onUserSigExpired() {
                startActivity(new Intent(LiveStreamWatcherActivity.this, LoginActivity.class));
                V2TIMManager.getInstance().logout(new V2TIMCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(int i, String s) {

                    }
                });
                finish();
            }
        });
        // The listener is added before login so group messages are handled as soon as the group is
        // joined.
        V2TIMManager.getInstance().addSimpleMsgListener(simpleMsgListener);
        loginToTim();
    }

    private void lianmaiFail() {
        showToast("主播拒绝了您的连麦申请");
    }

    /**
     * Undoes lianmaiSuccess: switches back to audience so nothing is pushed, stops mic and
     * preview, restores the apply icon and hides the second view. onDestroy also calls it, whether
     * or not pushing was active.
     */
    private void lianmaiEnd() {
        ivCamera.setVisibility(View.GONE);
        mTRTCCloud.switchRole(TRTCCloudDef.TRTCRoleAudience);//停止推流
        mTRTCCloud.stopLocalAudio();
        mTRTCCloud.stopLocalPreview();
        tvLianmai.setBackgroundResource(R.mipmap.live_apply_join);
        isWheat=false;
        videoView2.setVisibility(View.INVISIBLE);
    }

    /**
     * Switching to the anchor role is what starts pushing; the preview uses the current
     * mIsFrontCamera value and is drawn into videoView2.
     */
    private void lianmaiSuccess() {
        ivCamera.setVisibility(View.VISIBLE);
        mTRTCCloud.switchRole(TRTCCloudDef.TRTCRoleAnchor);//开始推流
        mTRTCCloud.startLocalAudio();
        mTRTCCloud.startLocalPreview(mIsFrontCamera, videoView2);
        tvLianmai.setBackgroundResource(R.mipmap.live_apply_close);
        isWheat=true;
        videoView2.setVisibility(View.VISIBLE);
    }

    /**
     * Logs in only from the logged-out state and proceeds straight on when already logged in; any
     * other status, such as a login in progress, skips both profile and group steps.
     */
    private void loginToTim() {
        if(V2TIMManager.getInstance().getLoginStatus()==V2TIMManager.V2TIM_STATUS_LOGOUT){
            V2TIMManager.getInstance().login(SharedPreferencesUtils.getStringData("userId"), SharedPreferencesUtils.getStringData("rtcSig"), new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    Log.d("V2TIM","success");
                    initAvator();
                    initChat();

                }

                @Override
                public void onError(int i, String s) {
                    Log.d("V2TIM","error"+s);
                }
            });
        }else if(V2TIMManager.getInstance().getLoginStatus()==V2TIMManager.V2TIM_STATUS_LOGINED){
            initAvator();
            initChat();
        }
    }

    /**
     * Sets the IM nickname from the stored "user_name" through the profile key
     * Tag_Profile_IM_Nick; failures are only logged.
     */
    private void initAvator() {
        HashMap<String, Object> profileMap = new HashMap<>();
        String nickname = SharedPreferencesUtils.getStringData("user_name");
        profileMap.put("Tag_Profile_IM_Nick", nickname);
        TIMFriendshipManager.getInstance().modifySelfProfile(profileMap, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                //错误码code和错误描述desc，可用于定位请求失败原因
                Log.d("V2TIM",desc);
            }

            @Override
            public void onSuccess() {
                Log.d("V2TIM","modifySelfProfile success");
            }
        });

        V2TIMUserFullInfo info=new V2TIMUserFullInfo();
        V2TIMManager.getInstance().setSelfInfo(info, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                LogUtils.LOGE("e",   "onSuccess setSelfInfo");
            }

            @Override
            public void onError(int code, String desc) {
                LogUtils.LOGE("e",   "onError setSelfInfo");

            }
        });
    }

    /**
     * Joins the group named by roomId; only after the join succeeds are the conversation list
     * loaded and the entry message sent, and only after that send succeeds is setNotification
     * called.
     */
    private void initChat() {
        Log.d("roomId1",roomId);

        V2TIMManager.getInstance().joinGroup(roomId, "进入直播间", new V2TIMCallback() {
            @Override
            public void onError(int i, String s) {
                Log.e("joingroup","fail "+s);
            }

            @Override
            public void onSuccess() {
                Log.e("joingroup","success");
                ConversationManagerKit.getInstance().loadConversation(null);

                V2TIMManager.getInstance().sendGroupTextMessage("进入了房间", roomId, V2TIMMessage.V2TIM_PRIORITY_NORMAL, new V2TIMValueCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        setNotification();
                    }

                    @Override
                    public void onError(int i, String s) {
                        Log.e("sendmsg","fail "+s);
                    }
                });
            }
        });
    }

    /**
     * Reads the group attribute "selectIndex" and caches it when present, so the goods dialog can
     * restore the position when its data arrive.
     */
    private void setNotification() {
        List<String> list = new ArrayList<>();
        list.add(roomId);

        V2TIMManager.getGroupManager().getGroupAttributes(roomId, null, new V2TIMValueCallback<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> map) {
                LogUtils.LOGE("e",   "getGroupAttributes onSuccess="+map.get("selectIndex"));
                if(map.get("selectIndex")!=null){
                    selectIndex=map.get("selectIndex");
                }
            }
            @Override
            public void onError(int i, String s) {
                LogUtils.LOGE("e",   "getGroupAttributes onError=");
            }
        });
    }

    /**
     * Toggled by the iv_camera click and read by lianmaiSuccess, so a new preview keeps the last
     * chosen camera.
     */
    private boolean mIsFrontCamera = true;


    /**
     * 进入房间
     */
    protected void enterRoom() {
        // 配置 TRTCParams

        mTRTCParams = new TRTCCloudDef.TRTCParams();
        mTRTCParams.sdkAppId = Contants.TXKEY;                 // 设置应用标识（必填）
        mTRTCParams.userId = SharedPreferencesUtils.getStringData("userId");                // 设置用户标识（必填）
        // Integer.parseInt throws NumberFormatException for a null or non-numeric roomId, which
        // would abort entering the room.
        mTRTCParams.roomId = Integer.parseInt(roomId);                           // 设置房间号（必填）
        mTRTCParams.userSig = SharedPreferencesUtils.getStringData("rtcSig");
        // Entering as audience only pulls remote streams; pushing starts when lianmaiSuccess
        // switches the role.
        mTRTCParams.role = TRTCCloudDef.TRTCRoleAudience;

        // 开始进房
        mTRTCCloud.enterRoom(mTRTCParams, TRTCCloudDef.TRTC_APP_SCENE_LIVE);
        // Encoder settings are applied right after entering, so they are already in place when the
        // role later switches to anchor.
        setVideoConfig(110,1200);
    }

    /**
     * 设置主播端视频参数。
     */
    public void setVideoConfig(int videoResolution, int videoBitrate) {
        // Frame rate is fixed at 15 and the mode at portrait; resolution and bitrate come from the
        // caller, which enterRoom passes as 110 and 1200.
        TRTCCloudDef.TRTCVideoEncParam encParams = new TRTCCloudDef.TRTCVideoEncParam();
        encParams.videoResolution = videoResolution;
        encParams.videoFps = 15;
        encParams.videoBitrate = videoBitrate;
        encParams.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT;

        mTRTCCloud.setVideoEncoderParam(encParams);


    }

    /**
     * Stops local audio and preview before leaving, so no capture stays running after exitRoom.
     */
    protected void exitRoom() {
        mTRTCCloud.stopLocalAudio();
        mTRTCCloud.stopLocalPreview();
        mTRTCCloud.exitRoom();
    }

    /**
     * Order: stop pushing, leave the IM group, leave the video room, then detach both listeners so
     * no SDK callback reaches the activity after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        lianmaiEnd();
        quitGroup();
        exitRoom();
        mTRTCCloud.setListener(null);
        V2TIMManager.getInstance().removeSimpleMsgListener(simpleMsgListener);

        danmuBeans.clear();
        danmuBeans=null;
        liveComBean=null;
        super.onDestroy();
    }

    @Override
    protected void init() {
        // The extras give provisional values; setGoodsData overwrites roomId, tenant data and
        // rtcId with the server's.
        roomId = getIntent().getStringExtra("roomId");
        tenantLogo = getIntent().getStringExtra("tenantLogo");
        tenantName = getIntent().getStringExtra("tenantName");
        rtcId = getIntent().getStringExtra("id");
        // String.valueOf turns a missing "id" extra into the text "null" instead of throwing.
        getPresenter().rtcsById(String.valueOf(rtcId), SharedPreferencesUtils.getStringData("userId"));

        // 创建 TRTCCloud 对象
        mTRTCCloud = TRTCCloud.sharedInstance(ProjectApplication.getContext());
        // 注册消息回调
        mTRTCCloud.setListener(new TRTCCloudListener() {
            @Override
            public void onError(int errCode, String errMsg, Bundle extraInfo) {
                // 进房失败
                if (errCode == -3301) {
                    exitRoom();
                }
            }

            @Override
            public void onUserVideoAvailable(String userId, boolean available) {
                // 第一路视频作为主播画面，其余显示在连麦窗口
                LogUtils.LOGE("onUserVideoAvailable",   "onUserVideoAvailable");
                // The first remote user with video goes to the main view and is remembered as
                // zhuboId; every later one is drawn in videoView2.
                if(!isZubo){
                    isZubo=true;
                    mTRTCCloud.startRemoteView(userId, videoview);
                    zhuboId=userId;
                }else {
                    mTRTCCloud.startRemoteView(userId, videoView2);
                }
            }

            @Override
            public void onEnterRoom(long elapsed) {

            }

            @Override
            public void onRemoteUserLeaveRoom(String userId, int reason) {
                // 主播离开直播间
                if(userId.equals(zhuboId)){
                    quitGroup();
                    ComtDialog comtDialog=new ComtDialog(LiveStreamWatcherActivity.this,"主播已离开房间",9);
                    comtDialog.setOnConfirmListener(new ComtDialog.OnConfirmListener() {
                        @Override
                        public void onMobieClick() {

                        }

                        @Override
                        public void onAgreementClick() {

                        }

                        @Override
                        public void onCloseClick() {
                            finish();
                        }
                    });
                    comtDialog.show();
                }
            }


        });
    }

    @Override
    protected LiveStreamContract.IView createView() {
        return this;
    }

    /**
     * Goods pages are handed to the dialog only if it exists, and a position cached from the group
     * attribute is then reapplied.
     */
    @Override
    public void setGoodsData(RtcGoodsBean mData) {
        if (dialog != null) {
            dialog.setData(mData);
            if (!TextUtils.isEmpty(selectIndex))
                dialog.interpretation(selectIndex);
        }
    }

    /**
     * false shows the not-collected state ("0"), true the collected state ("1"), using the same
     * icons as setGoodsData.
     */
    @Override
    public void setCollectStatus(Boolean mData) {
        if(!mData){//未收藏
            ivCollect.setImageResource(R.mipmap.live_collected);
            isCollect="0";
        }else {
            ivCollect.setImageResource(R.mipmap.live_uncollected);
            isCollect="1";
        }
    }

    @Override
    public void disableCollectSuccess() {
        isCollect="0";
        ivCollect.setImageResource(R.mipmap.live_collected);
    }

    /**
     * With collect at 1 the result belongs to the room's own button; with 0 it came from
     * startExplain and is passed to the goods dialog. Either way collect ends at 1.
     */
    @Override
    public void collectSuccess() {
        if(collect==1){
            isCollect="1";
            collect=1;
            ivCollect.setImageResource(R.mipmap.live_uncollected);
        }else {
            collect=1;
            dialog.UpdateCollect();
        }
    }

    @Override
    public void getTimeId(String mData) {}

    /**
     * Without a stored "muyetoken", shows a toast and opens AccountActivity 1500 ms later from a
     * Timer thread. Otherwise it keeps the goods id and price unit for the offer, and the
     * presenter's sales list comes back through setKfData.
     */
    @Override
    public void offerPrice(RtcGoodsBean.ListDTO dto) {
        if (TextUtils.isEmpty(SharedPreferencesUtils.getStringData("muyetoken"))) {
            ToastUtil.showToastLong("请先登录再继续后续操作");
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    startActivity(new Intent(LiveStreamWatcherActivity.this, AccountActivity.class));
                }
            }, 1500);
            return;
        }
        goodsID = dto.getGoodsId();
        priceUnit = dto.getPriceUnit();
        getPresenter().getKf(dto.getTenantId());
    }

    /**
     * The goods id travels to HotGoodsDetailsActivity through shared preferences under "goodsId",
     * not through the intent.
     */
    @Override
    public void openGood(RtcGoodsBean.ListDTO dto) {
        SharedPreferencesUtils.saveString("goodsId", dto.getGoodsId());
        startActivity(new Intent(this, HotGoodsDetailsActivity.class).putExtra("type", "1"));
    }

    /**
     * Same login gate as offerPrice. It sets collect to 0 so collectSuccess routes to the dialog,
     * then sends "1" when the goods is marked collected and "2" otherwise.
     */
    @Override
    public void startExplain(RtcGoodsBean.ListDTO dto, int position) {
        if (TextUtils.isEmpty(SharedPreferencesUtils.getStringData("muyetoken"))) {
            ToastUtil.showToastLong("请先登录再继续后续操作");
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    startActivity(new Intent(LiveStreamWatcherActivity.this, AccountActivity.class));
                }
            }, 1500);
            return;
        }
        collect = 0;
        getPresenter().collectLive(dto.getGoodsId(), dto.getIsCollect() == 1 ? "1" : "2");
    }

    @Override
    public void onSalesChoose(SalesPerson.ListDTO dto, int position) {
        // Keeps the spinner, the shown phone and sellerId in step with the chosen sales person,
        // since submit reads sellerId.
        tvKf.setSelection(position);
        tvKfPhone.setText(dto.getSalePhone());
        sellerId = dto.getSaleId();
        try {
            // closes the Spinner's open dropdown, which has no public call for it
            Method method = tvKf.getClass().getDeclaredMethod("onDetachedFromWindow");
            method.setAccessible(true);
            method.invoke(tvKf);
        } catch (Exception e) {
            // If the reflective call fails, the choice is still kept and the dropdown simply stays
            // open.
            Log.i("info", e.toString());
        }
    }

    @Override
    public void setKfData(SalesPerson mData) {
        showPriceDialog(mData);
    }

    /**
     * Closes and drops the offer dialog only after the presenter reports success, so the inputs
     * stay visible after a failure.
     */
    @Override
    public void priceSuccess() {
        if (priceDialog != null) {
            priceDialog.cancel();
            priceDialog = null;
        }
    }

    @Override
    public void priceFail(String msg) {
        // Only a message containing "未认证" leads anywhere: QyIdentityActivity opens 1500 ms later
        // with type "1". Other failures do nothing here.
        if (msg != null && msg.contains("未认证")) {
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    startActivity(new Intent(LiveStreamWatcherActivity.this, QyIdentityActivity.class).putExtra("type", "1"));
                }
            }, 1500);
        }
    }

    /**
     * Builds a fresh, non-cancelable offer dialog on each call that only iv_close or a successful
     * submit can dismiss. The price label shows "¥" or "$" according to priceUnit.
     */
    private void showPriceDialog(SalesPerson mData) {
        priceDialog = new Dialog(this);
        View dialogView = LayoutInflater.from(ProjectApplication.getContext()).inflate(R.layout.dialog_price, null, false);
        ((TextView) dialogView.findViewById(R.id.tv_yxj_txt)).setText("意向价(" + (priceUnit == 1 ? "¥" : "$") + ")：");
        etPrice = dialogView.findViewById(R.id.et_yxj);
        etNum = dialogView.findViewById(R.id.et_num);
        etNum.setHint(numHint);
        etPhone = dialogView.findViewById(R.id.et_phone);
        tvKf = dialogView.findViewById(R.id.tv_kf);
        tvKfPhone = dialogView.findViewById(R.id.tv_kf_phone);
        dialogView.findViewById(R.id.iv_close).setOnClickListener(this);
        dialogView.findViewById(R.id.tv_submit).setOnClickListener(this);
        // With a non-empty sales list the first entry is preselected, so sellerId and the phone
        // match it. With an empty or null list tvKfPhone stays empty, and submit stops at
        // "销售信息不能为空".
        if (mData != null && mData.getList() != null && !mData.getList().isEmpty()) {
            KfAdapter kfAdapter = new KfAdapter(this, mData.getList());
            kfAdapter.setListener(this);
            tvKf.setAdapter(kfAdapter);
            tvKf.setSelection(0);
            sellerId = mData.getList().get(0).getSaleId();
            tvKfPhone.setText(mData.getList().get(0).getSalePhone());
            tvKf.setDropDownVerticalOffset(DisplayUtil.getViewWidthAndHeight(tvKf)[1]);
        }
        priceDialog.setCancelable(false);
        priceDialog.setCanceledOnTouchOutside(false);
        priceDialog.setContentView(dialogView);
        priceDialog.show();
        // The width is set after show(), once the dialog window exists, and is stretched to the
        // full screen width.
        WindowManager.LayoutParams params = priceDialog.getWindow().getAttributes();
        params.width = DisplayUtil.getScreenWidth(this);
        priceDialog.getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The leave message is sent before finishing; it is not awaited.
            case R.id.iv_close_live:
                sendLeaveMsg();
                finish();

                break;
            case R.id.tv_lianmai:
                // A muted user can neither apply for nor end pushing from this button.
                if(isDisable){
                    showToast("您已被主播禁言");
                    return;
                }

                // The wait toast is shown before permission is asked. Below Android 11 (API R) the
                // storage group is requested, and from Android 11 on manage-external-storage. The
                // request (type 1) goes out only when every permission is granted, and pushing
                // starts only when type 2 comes back.
                if(!isWheat){
                    showToast("已申请连麦，等待主播同意~~");
                    boolean b = Build.VERSION.SDK_INT < Build.VERSION_CODES.R;
                    XXPermissions permissions = XXPermissions.with(this)
                            .permission(Permission.RECORD_AUDIO)
                            .permission(Permission.CAMERA);
                    if(b){
                        permissions.permission(Permission.Group.STORAGE);
                    }else {
                        permissions.permission(Permission.MANAGE_EXTERNAL_STORAGE);
                    }
                    permissions.request(new OnPermissionCallback() {

                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    if(all){
                                        sendLianmaiMsg(1);
                                    }else {
                                        showToast("您拒绝了我们必要的权限，无法连麦");
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    // When a denial is permanent, the app's permission settings
                                    // page is opened so the user can grant access by hand.
                                    if(never){
                                        showToast("您拒绝了我们必要的权限，无法连麦，请手动授予录音和相机权限");
                                        XXPermissions.startPermissionActivity(LiveStreamWatcherActivity.this, permissions);
                                    }else {
                                        showToast("您拒绝了我们必要的权限，无法连麦");
                                    }
                                }

                            });
                }else {
                    // While pushing, sends the end message (type 4); local pushing stops only once
                    // that send succeeds.
                    sendLianmaiMsg(4);
                }


                break;
            case R.id.iv_close:
                if (priceDialog != null) {
                    priceDialog.cancel();
                    priceDialog = null;
                }
                break;
            case R.id.iv_camera:
                mIsFrontCamera = !mIsFrontCamera;
                mTRTCCloud.getDeviceManager().switchCamera(mIsFrontCamera);
                break;
            // Checks in order price, quantity, phone format and sales phone, stopping at the first
            // failure. It then submits with the goodsID from offerPrice and the sellerId from the
            // spinner.
            case R.id.tv_submit:
                if (TextUtils.isEmpty(etPrice.getText().toString())) {
                    ToastUtil.showToastLong("请输入价格");
                    return;
                }
                if (TextUtils.isEmpty(etNum.getText().toString())) {
                    ToastUtil.showToastLong("请输入数目");
                    return;
                }
                if (TextUtils.isEmpty(etPhone.getText().toString()) || !UIUtils.isMobileNumber(etPhone.getText().toString())) {
                    ToastUtil.showToastLong("请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(tvKfPhone.getText().toString())) {
                    ToastUtil.showToastLong("销售信息不能为空");
                    return;
                }
                getPresenter().submitPrice(goodsID, etPrice.getText().toString(), etNum.getText().toString(), etPhone.getText().toString(), sellerId);
                break;
            // Without a login token it opens LoginActivity after 1500 ms. Otherwise isCollect
            // decides whether to remove or add the favourite for rtcId, both with type "3".
            case R.id.ll_collect:
                if (TextUtils.isEmpty(SharedPreferencesUtils.getStringData("muyetoken"))) {
                    ToastUtil.showToastLong("请先登录再继续后续操作");
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            startActivity(new Intent(LiveStreamWatcherActivity.this, LoginActivity.class));
                        }
                    }, 1500);
                    return;
                }

                if(isCollect.equals("1")){
                    getPresenter().disableCollect(rtcId,"3");
                }else {
                    getPresenter().collect(rtcId,"3");
                }
                break;
            case R.id.iv_lianmai:
                // The argument 3 is appended to the share link as its type parameter.
                share(3);
                break;
            case R.id.iv_shopcar:
                showShopDialog();
                break;
            case R.id.et_danmu:
                if(isDisable){
                    showToast("您已被主播禁言");
                }
                break;
        }
    }

    /**
     * Hands share content to WXEntryActivity through shared preferences (content, title, image,
     * shareType "4") plus the intent's link and flag. The first option uses the theme with flag
     * "2"; the second uses the remarks with flag "1".
     */
    private void share(int type) {
        ShareDialog dialog = new ShareDialog(LiveStreamWatcherActivity.this);
        dialog.setOnConfirmListener(new ShareDialog.OnConfirmListener() {
            @Override
            public void onWxClick() {
                api = WXAPIFactory.createWXAPI(LiveStreamWatcherActivity.this, Contants.WXKEY, false);
                api.registerApp(Contants.WXKEY);
                // 判断用户是否有微信
                if (api == null || !api.isWXAppInstalled()) {
                    Toast.makeText(LiveStreamWatcherActivity.this, "用户未安装微信", Toast.LENGTH_SHORT).show();

                } else {
                    // 传递分享内容给WXEntryActivity
                    Intent intents = new Intent(LiveStreamWatcherActivity.this, WXEntryActivity.class);
                    intents.putExtra("flag", "2");
                    SharedPreferencesUtils.saveString("shareType", "4");
                    // 转发的消息
                    SharedPreferencesUtils.saveString("content", liveComBean.getTheme());
                    SharedPreferencesUtils.saveString("title", liveComBean.getTenantName());
                    SharedPreferencesUtils.saveString("shareImageUrl", liveComBean.getCoverImageUrl());
                    intents.putExtra("shareWxUrl", "https://www.woodshare.example/template/"+Contants.SHARE_DOWNLOAD+"?id=" + liveComBean.getId()+"&type="+type);
                    startActivity(intents);
                }
            }

            @Override
            public void oncircleClick() {
                api = WXAPIFactory.createWXAPI(LiveStreamWatcherActivity.this, "YOUR_WECHAT_APP_ID", false);
                api.registerApp("YOUR_WECHAT_APP_ID");
                // 判断用户是否有微信
                if (api == null || !api.isWXAppInstalled()) {
                    Toast.makeText(LiveStreamWatcherActivity.this, "用户未安装微信", Toast.LENGTH_SHORT).show();
                } else {
                    // 传递分享内容给WXEntryActivity
                    SharedPreferencesUtils.saveString("shareType", "4");
                    Intent intentss = new Intent(LiveStreamWatcherActivity.this, WXEntryActivity.class);
                    intentss.putExtra("flag", "1");
                    // 转发的消息
                    SharedPreferencesUtils.saveString("content", liveComBean.getRemarks());
                    SharedPreferencesUtils.saveString("title", liveComBean.getTenantName());
                    SharedPreferencesUtils.saveString("shareImageUrl", liveComBean.getCoverImageUrl());
                    intentss.putExtra("shareWxUrl", "https://www.woodshare.example/template/"+Contants.SHARE_DOWNLOAD+"?id=" + liveComBean.getId()+"&type="+type);
                    startActivity(intentss);
                }
            }
        });
        dialog.show();
    }

    /**
     * Sends {"type": n, "userId": own id} as UTF-8 JSON bytes to the group at high priority. Only
     * type 4 has a local effect on success, where pushing is stopped.
     */
    private void sendLianmaiMsg(int type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type",type);
            jsonObject.put("userId",SharedPreferencesUtils.getStringData("userId"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        V2TIMManager.getInstance().sendGroupCustomMessage(jsonObject.toString().getBytes(), roomId, V2TIMMessage.V2TIM_PRIORITY_HIGH, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                if(type==4){
                    lianmaiEnd();
                }
            }

            @Override
            public void onError(int i, String s) {
                Log.e("lianmai","error "+s);
            }
        });
    }

    /**
     * Announces leaving before the default back handling finishes the activity; the send runs
     * without waiting.
     */
    @Override
    public void onBackPressed() {
        sendLeaveMsg();
        super.onBackPressed();
    }

    /**
     * Posts a plain text line to the group, so other viewers see it in their chat list like any
     * other message; failures are only logged.
     */
    private void sendLeaveMsg(){
        V2TIMManager.getInstance().sendGroupTextMessage("离开了房间", roomId, V2TIMMessage.V2TIM_PRIORITY_NORMAL, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
            }

            @Override
            public void onError(int i, String s) {
                Log.e("sendmsg","fail "+s);
            }
        });
    }

    /**
     * Creates the goods sheet once at 80% of the screen height (a 2000 px screen gives 1600 px)
     * and reuses it, so its data and position persist between openings.
     */
    private void showShopDialog() {
        if (dialog == null) {
            int height = (int) (DisplayUtil.getScreenHeight(this) * 0.8);
            dialog = new BottomSheetGoodsDialog(this, height, height);
            dialog.setListener(this);
        }
        dialog.show();
    }

    /**
     * The dialog asks for pages by number and size; the request adds roomId, and the result
     * returns through setGoodsData(RtcGoodsBean).
     */
    @Override
    public void getGoodsData(int pageNum, int pageSize) {
        getPresenter().getGoodsData(pageNum, pageSize, roomId);
    }
}
