/*
 * Runs the host side of a live broadcast. It pushes local camera and audio into a TRTC room,
 * creates an IM group named after the room for chat, and sends control messages to viewers as JSON
 * custom group messages. init() starts everything only when the intent's LivePrepareBean has a
 * room id and a signature: it enters the TRTC room first, then initializes the IM SDK, logs in if
 * needed, sets the nickname and creates the group. Incoming group text fills danmuBeans, and
 * incoming custom messages fill the lianmai queue or end the current lianmai. startTime, set when
 * the encoder is configured, is the base for every elapsed-seconds value reported through the
 * presenter.
 */
package com.lornelio.lumbering.module.livestream;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lornelio.lumbering.Contants;
import com.lornelio.lumbering.ProjectApplication;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.UI.LoginActivity;
import com.lornelio.lumbering.module.goodsdetail.adapter.KfAdapter;
import com.lornelio.lumbering.module.goodsdetail.bean.SalesPerson;
import com.lornelio.lumbering.module.identity.QyIdentityActivity;
import com.lornelio.lumbering.module.livestream.adapter.DanmuAdapter;
import com.lornelio.lumbering.module.livestream.bean.DanmuBean;
import com.lornelio.lumbering.module.livestream.bean.LianmaiBean;
import com.lornelio.lumbering.module.livestream.bean.LiveComBean;
import com.lornelio.lumbering.module.livestream.bean.RtcGoodsBean;
import com.lornelio.lumbering.module.livestream.prepare.bean.LivePrepareBean;
import com.lornelio.lumbering.module.livestream.watcher.StrongBottomSheetDialog;
import com.lornelio.lumbering.utils.LogUtils;
import com.lornelio.lumbering.utils.UIUtils;
import com.lornelio.lumbering.widget.DisableDialog;
import com.lornelio.lumbering.widget.ShareDialog;
import com.lornelio.lumbering.wxapi.WXEntryActivity;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主播直播页面
 */
public class LiveSteamActivity extends BaseMVPActivity<LiveStreamContract.IView, LiveStreamPresenter> implements LianmaiBottomSheetDialog.LianmaiListener, DisableDialog.DisableListener, View.OnClickListener, LiveStreamContract.IView, StrongBottomSheetDialog.GetGoodsDataListener, KfAdapter.OnSalesChooseListener {

    //使用前置摄像机
    private boolean mIsFrontCamera = true;
    private TRTCCloudDef.TRTCParams mTRTCParams;
    /**
     * Shared TRTC instance, assigned only in init() when the intent data is valid; exitRoom,
     * onDestroy and the camera button all dereference it.
     */
    private TRTCCloud mTRTCCloud;
    /**
     * videoview shows the local preview and videoview2 shows the remote user; their parent
     * containers can trade children in onClick.
     */
    private TXCloudVideoView videoview;
    private TXCloudVideoView videoview2;
    private RelativeLayout rlVideoview;
    private RelativeLayout rlVideoview2;
    private RecyclerView recyclerView;
    private ImageView tvLianmai;
    private EditText etDanmu;
    private DanmuAdapter adapter;
    /**
     * Backs the DanmuAdapter directly, so every add must be followed by a notify call; the 2000 is
     * only the initial capacity, not a limit, and the list keeps growing.
     */
    private ArrayList<DanmuBean> danmuBeans = new ArrayList<>(2000);
    private ImageView iv_close_live;
    private StrongBottomSheetDialog dialog;
    private DisableDialog disableDialog;
    /**
     * Target of the disable, kick and lift actions: sendCustomMsg reads its user id both when
     * building the message and again in the success callback.
     */
    private DanmuBean selectDanmuBean;
    private Spinner tvKf;
    private String numHint;
    private ImageView iv_collect;
    private LianmaiBottomSheetDialog lianmaiDialog;
    private Dialog priceDialog;
    private TextView tvKfPhone;
    private EditText etPhone;
    private EditText etNum;
    private EditText etPrice;
    private int priceUnit;
    private String sellerId;
    /**
     * String flag, "1" or "0", set only by the presenter callbacks collectSuccess and
     * disableCollectSuccess; onClick reads it to choose between collect and disableCollect.
     */
    private String isCollect = "0";
    private String goodsID;
    /**
     * Registered in initIMGroup and removed in onDestroy; it handles group messages only, and its
     * two C2C callbacks do nothing.
     */
    V2TIMSimpleMsgListener simpleMsgListener = new V2TIMSimpleMsgListener() {
        @Override
        public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
            // A sender with an empty nickname is shown as "游客" followed by its user id, the same
            // fallback used for the host's own sent messages.
            String nickName = sender.getNickName();
            if (TextUtils.isEmpty(sender.getNickName())) {
                nickName = "游客" + sender.getUserID();
            }
            DanmuBean danmuBean = new DanmuBean(nickName, text, sender.getUserID());
            // Appends the message to the shared list, tells the adapter, and scrolls so the newest
            // entry becomes visible.
            danmuBeans.add(danmuBean);
            adapter.notifyItemInserted(danmuBeans.size());
            recyclerView.smoothScrollToPosition(danmuBeans.size());

            // A message from a user already in disableList makes the activity send the disable
            // message (type 6) again for that sender; this overwrites selectDanmuBean, replacing
            // any selection made by tapping a name.
            if (disableList.contains(sender.getUserID())) {
                selectDanmuBean = danmuBean;
                disableUser();
            }
            Log.e("received msg", nickName + text);
        }

        @Override
        public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
            // The bytes are decoded with the platform default charset and parsed as JSON carrying
            // "type" and "userId"; a missing key or bad JSON throws JSONException, which is
            // printed, and the message is dropped.
            String data = new String(customData);
            Log.d("lianmai", data);
            try {
                JSONObject jsonObject = new JSONObject(data);
                int type = jsonObject.getInt("type");
                String userId = jsonObject.getString("userId");
                // Type 1 queues a lianmai request. A user id already in lianmaiList returns from
                // the whole callback, so duplicates neither re-add nor refresh the icon.
                if (type == 1) {
                    LianmaiBean lm = new LianmaiBean(userId, sender.getFaceUrl(), sender.getNickName());
                    for (LianmaiBean item : lianmaiList) {
                        if (item.getUserId().equals(lm.getUserId())) {
                            return;
                        }
                    }
                    lianmaiList.add(lm);
                    tvLianmai.setImageResource(R.mipmap.lian_red);
                    lianmaiDialog.notifyDataSetChanged();
                } else if (type == 4) {
                    if (TextUtils.isEmpty(sender.getNickName())) {
                        showToast("用户" + sender.getUserID() + "已挂断连麦");

                    } else {
                        showToast(sender.getNickName() + "已挂断连麦");
                    }
                    currentLianmaiBean = null;
                    // Seconds are measured from startTime, when the stream's encoder was set up,
                    // not from when the lianmai began; for example 330500 ms elapsed becomes 330
                    // through integer division.
                    long endTime = System.currentTimeMillis();
                    LogUtils.LOGE("e", "END_BUCKWEAT=" + (endTime - startTime) / 1000);
                    long buckweatTime = (endTime - startTime) / 1000;
                    getPresenter().updateEndTimeById(String.valueOf(buckweatTime), chartId);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onRecvC2CTextMessage(String msgID, V2TIMUserInfo sender, String text) {

        }

        @Override
        public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] customData) {

        }
    };
    private LivePrepareBean bean;
    private String imGroupID;
    private ImageView lianmaiDot;
    private ArrayList<String> disableList = new ArrayList<>();
    private ArrayList<String> outList = new ArrayList<>();
    private ArrayList<LianmaiBean> lianmaiList = new ArrayList<>();
    private LianmaiBean currentLianmaiBean;
    private IWXAPI api;
    private boolean isIntoPage = false;
    private String chartId = null;

    @Override
    protected LiveStreamPresenter createPresenter() {
        return new LiveStreamPresenter();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_live_stream);
    }

    @Override
    protected void initView() {
        videoview = (TXCloudVideoView) findViewById(R.id.videoview);
        videoview2 = (TXCloudVideoView) findViewById(R.id.videoview_buckweat);
        rlVideoview = (RelativeLayout) findViewById(R.id.rl_videoview);
        rlVideoview2 = (RelativeLayout) findViewById(R.id.rl_videoview_buckweat);
        // The remote container takes clicks but stays disabled until onUserVideoAvailable enables
        // it, so a swap cannot run before a remote video exists.
        rlVideoview2.setOnClickListener(this);
        rlVideoview2.setEnabled(false);
        findViewById(R.id.rl_videoview);
        findViewById(R.id.rl_videoview_buckweat);
        tvLianmai = findViewById(R.id.tv_lianmai);
        tvLianmai.setOnClickListener(this);
        iv_close_live = findViewById(R.id.iv_close_live);
        iv_close_live.setOnClickListener(this);
        findViewById(R.id.iv_camera).setOnClickListener(this);
        findViewById(R.id.iv_lianmai).setOnClickListener(this);
        lianmaiDot = findViewById(R.id.iv_lianmai_dot);
        iv_collect = findViewById(R.id.iv_collect);
        iv_collect.setOnClickListener(this);
        ImageView ivAvator = findViewById(R.id.iv_avator);
        TextView tvName = findViewById(R.id.tv_shop_name);
//        商家logo和商家名称
        ProjectApplication.getGlide().load(SharedPreferencesUtils.getStringData("tenantLogo"), ivAvator);
        tvName.setText(SharedPreferencesUtils.getStringData("tenantName"));
        findViewById(R.id.iv_shopcar).setOnClickListener(this);

        adapter = new DanmuAdapter(R.layout.item_danmu, danmuBeans);
        // Tapping the sender name in a danmu row selects that message and opens the disable dialog
        // for its user.
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_name) {
                    selectDanmuBean = (DanmuBean) adapter.getData().get(position);
                    showDisableDialog();
                }
            }
        });
        recyclerView = findViewById(R.id.rv_danmu);
        recyclerView.setAdapter(adapter);
        etDanmu = findViewById(R.id.et_danmu);
        // ADJUST_PAN shifts the window instead of resizing it, so the video layout keeps its size
        // while the keyboard is up.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        etDanmu.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Send action is handled. Returning false leaves the event unconsumed, so
                // the IME's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
//                    隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
//                    发送弹幕
                    V2TIMManager.getInstance().sendGroupTextMessage(etDanmu.getText().toString(), imGroupID, V2TIMMessage.V2TIM_PRIORITY_NORMAL, new V2TIMValueCallback<V2TIMMessage>() {
                        @Override
                        public void onSuccess(V2TIMMessage v2TIMMessage) {
                            Log.e("sendmsg", "success");
                            String nickName = v2TIMMessage.getNickName();
                            if (TextUtils.isEmpty(v2TIMMessage.getNickName())) {
                                nickName = "游客" + v2TIMMessage.getUserID();
                            }
                            // The text is read again from etDanmu in the callback, so adding it
                            // must come before the setText("") that clears the field.
                            danmuBeans.add(new DanmuBean(nickName, etDanmu.getText().toString(), v2TIMMessage.getUserID()));
                            adapter.notifyItemInserted(danmuBeans.size());
                            etDanmu.setText("");
                            recyclerView.smoothScrollToPosition(danmuBeans.size());
                        }

                        @Override
                        public void onError(int code, String desc) {
                            Log.e("sendmsg", "fail " + desc);
                        }
                    });
                }
                return false;
            }
        });

        // The dialog takes 80% of the screen height for both sizes, e.g. 2000 px becomes 1600.
        int height = (int) (DisplayUtil.getScreenHeight(this) * 0.8);
        lianmaiDialog = new LianmaiBottomSheetDialog(this, height, height);
        lianmaiDialog.setListener(this);
        // The first Dialog.show() runs the dialog's creation. Showing and dismissing at once does
        // that before setData, and setData passes in lianmaiList itself, which the activity
        // changes later before calling notifyDataSetChanged.
        lianmaiDialog.show();
        lianmaiDialog.dismiss();
        lianmaiDialog.setData(lianmaiList);

        // Enlarges the touch area of the small close button via UIUtils, with 40 as the extent.
        UIUtils.setTouchDelegate(40, iv_close_live);
    }

    /**
     * Created once and reused. Each time it opens, its mode is set from whether the selected
     * sender is already in disableList, so the same dialog offers either disable or lift.
     */
    private void showDisableDialog() {
        if (disableDialog == null) {
            disableDialog = new DisableDialog(this, R.style.disable_dialog);
            disableDialog.setListener(this);
        }
        disableDialog.setIsDisable(disableList.contains(selectDanmuBean.getUserId()));
        disableDialog.show();
        // The window attributes are set after show(), making the sheet span the full screen width
        // and sit at the bottom.
        WindowManager.LayoutParams params = disableDialog.getWindow().getAttributes();
        params.width = DisplayUtil.getScreenWidth(this);
        params.gravity = Gravity.BOTTOM;
        disableDialog.getWindow().setAttributes(params);
    }

    @Override
    protected void init() {
        // The prepared room arrives as the serializable "data" extra. Without it, or with an empty
        // room id or signature, nothing starts and mTRTCCloud stays null.
        bean = (LivePrepareBean) getIntent().getSerializableExtra("data");
        if (bean != null && !TextUtils.isEmpty(bean.getRoomId()) && !TextUtils.isEmpty(bean.getRtcSig())) {
//            初始化rtc
            mTRTCCloud = TRTCCloud.sharedInstance(ProjectApplication.getContext());
            mTRTCCloud.setListener(new TRTCCloudListener() {
                @Override
                public void onEnterRoom(long l) {

                }

                @Override
                public void onUserVideoAvailable(String userId, boolean b) {
                    rlVideoview2.setEnabled(true);
                    mTRTCCloud.startRemoteView(userId, videoview2);
                }

                @Override
                public void onError(int errCode, String errMsg, Bundle extraInfo) {
                    // Error code -3301 makes the host leave the room; every other error is
                    // ignored.
                    if (errCode == -3301) {
                        exitRoom();
                    }
                }
            });
            // The TRTC room is entered before the IM setup; the two depend only on the same
            // LivePrepareBean.
            enterRoom();
//            初始化im群聊
            initIMGroup();
        }


    }

    /**
     * Initializes the IM SDK with the same Contants.TXKEY that enterRoom uses as sdkAppId. When
     * the signature expires, it opens LoginActivity, logs out and finishes. The message listener
     * is added before login starts.
     */
    private void initIMGroup() {
        V2TIMSDKConfig config = new V2TIMSDKConfig();
        config.setLogLevel(V2TIMSDKConfig.V2TIM_LOG_INFO);
        V2TIMManager.getInstance().initSDK(this, Contants.TXKEY, config, new V2TIMSDKListener() {
            @Override
            public void onConnecting() {
                Log.e("imconnect", "connecting");
            }

            @Override
            public void onConnectSuccess() {
                Log.e("imconnect", "connect success");
            }

            @Override
            public void onConnectFailed(int i, String s) {
                Log.e("imconnect", "connect fail " + s);
            }

            @Override
            public void onUserSigExpired() {
                startActivity(new Intent(LiveSteamActivity.this, LoginActivity.class));
                V2TIMManager.getInstance().logout(new V2TIMCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(int code, String desc) {

                    }
                });
                finish();
            }
        });
        V2TIMManager.getInstance().addSimpleMsgListener(simpleMsgListener);
        loginToTim();
    }

    /**
     * Sends a lianmai reply to the room's group: lianmaiAgree sends 2, lianmaiCancel sends 3, and
     * the tv_lianmai button sends 4 for the current guest. The null guard also makes the button a
     * no-op when no lianmai is active.
     */
    private void sendLianmaiResult(int type, LianmaiBean lmBean) {
        if (lmBean == null) {
//                防止异常情况下为null，导致throw exception
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("userId", lmBean.getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent to bean.getRoomId() rather than imGroupID, with high priority. If JSON building
        // failed, the partial object is still sent.
        V2TIMManager.getInstance().sendGroupCustomMessage(jsonObject.toString().getBytes(), bean.getRoomId(), V2TIMMessage.V2TIM_PRIORITY_HIGH, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                Log.e("lianmai", "success ");
                // For types 2 and 3 the request leaves the queue, the dialog closes and an elapsed
                // time is reported. For example, a startTime 95800 ms earlier gives 95. When the
                // queue empties, the normal icon returns.
                if (type != 4) {
                    lianmaiList.remove(lmBean);
                    lianmaiDialog.notifyDataSetChanged();
                    lianmaiDialog.dismiss();
                    long startExplainTime = System.currentTimeMillis();
                    LogUtils.LOGE("e", "startExplain=" + (startExplainTime - startTime) / 1000);
                    long explainTime = ((startExplainTime - startTime) / 1000);
                    getPresenter().rtcInfos(String.valueOf(bean.getRtcId()), String.valueOf(bean.getRtcId()), String.valueOf(explainTime),"1");
                    // Checked after the removal, so the icon resets only once no request is left.
                    if (lianmaiList.size() == 0) {
                        tvLianmai.setImageResource(R.mipmap.host_live_chat);
                    }
                } else {
                    currentLianmaiBean = null;

                }
            }

            @Override
            public void onError(int code, String desc) {
                Log.e("lianmai", "error " + desc);
            }
        });
    }


    /**
     * Logs in only when the status is logged out, using the stored "userId" and the same rtcSig
     * that TRTC uses. When already logged in, it goes straight to profile and group setup; any
     * other status does nothing.
     */
    private void loginToTim() {
        if (V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGOUT) {
            V2TIMManager.getInstance().login(SharedPreferencesUtils.getStringData("userId"), bean.getRtcSig(), new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    Log.d("V2TIM", "success");
                    initAvator();
                    initChat();
                }

                @Override
                public void onError(int code, String desc) {
                    Log.d("V2TIM", "error" + desc);
                }

            });
        } else if (V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED) {
            initAvator();
            initChat();
        }
    }

    /**
     * Sets the IM nickname from the "user_name" preference through the TIMFriendshipManager API.
     * Failures are only logged, and then the host's messages show the "游客" fallback.
     */
    private void initAvator() {
        HashMap<String, Object> profileMap = new HashMap<>();
        profileMap.put("Tag_Profile_IM_Nick", SharedPreferencesUtils.getStringData("user_name"));
        TIMFriendshipManager.getInstance().modifySelfProfile(profileMap, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.d("V2TIM", desc);
            }

            @Override
            public void onSuccess() {
                Log.d("V2TIM", "modifySelfProfile success");
            }
        });
    }

    /**
     * Creates an AVChatRoom group whose requested id is the room id. Success stores the returned
     * id, and any error assumes the group id equals the room id, so imGroupID is set either way.
     */
    private void initChat() {
        Log.d("roomId2", bean.getRoomId());
        V2TIMManager.getInstance().createGroup("AVChatRoom", bean.getRoomId(), "聊天室", new V2TIMValueCallback<String>() {
            @Override
            public void onSuccess(String s) {
                imGroupID = s;
                Log.d("V2TIM", "success " + s);
                ConversationManagerKit.getInstance().loadConversation(null);
                V2TIMGroupInfo info = new V2TIMGroupInfo();
                info.setNotification("1");
                info.setGroupID(bean.getRoomId());
            }

            @Override
            public void onError(int code, String desc) {
                imGroupID = bean.getRoomId();
                Log.d("V2TIM", "error " + desc);

            }
        });


    }

    /**
     * Order: start audio and preview, enter the room in live scene, apply smooth beauty, then
     * configure the encoder. The encoder step also resets startTime, the clock behind all reported
     * durations.
     */
    protected void enterRoom() {
        mTRTCParams = new TRTCCloudDef.TRTCParams();
        mTRTCParams.sdkAppId = Contants.TXKEY;
        mTRTCParams.userId = SharedPreferencesUtils.getStringData("userId");
        // The room id string must be numeric; otherwise Integer.parseInt throws
        // NumberFormatException and the room is not entered.
        mTRTCParams.roomId = Integer.parseInt(bean.getRoomId());
        mTRTCParams.userSig = bean.getRtcSig();

        // 默认开启声音采集和上行
        mTRTCCloud.startLocalAudio();
        // 开启摄像头采集和预览
        // 开启本地视频的预览画面
        mTRTCCloud.startLocalPreview(mIsFrontCamera, videoview);
        // 进入房间
        mTRTCCloud.enterRoom(mTRTCParams, TRTCCloudDef.TRTCAppSceneLIVE);

        // 设置美颜效果
        TXBeautyManager beautyManager = mTRTCCloud.getBeautyManager();
        beautyManager.setBeautyStyle(TXBeautyManager.TXBeautyStyleSmooth);
        beautyManager.setBeautyLevel(5);
        beautyManager.setWhitenessLevel(1);
        // 推流配置
        setVideoConfig(110, 1200);
    }

    //    设置直播画质
    public void setVideoConfig(int videoResolution, int videoBitrate) {
        // Frame rate is fixed at 15 in portrait mode, and only the resolution code and bitrate
        // come from the caller; enterRoom passes 110 and 1200.
        TRTCCloudDef.TRTCVideoEncParam encParam = new TRTCCloudDef.TRTCVideoEncParam();
        encParam.videoResolution = videoResolution;
        encParam.videoFps = 15;
        encParam.videoBitrate = videoBitrate;
        encParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT;
        mTRTCCloud.setVideoEncoderParam(encParam);
        // Any call resets startTime, so elapsed times sent to the presenter are counted from the
        // latest encoder setup.
        startTime = System.currentTimeMillis();
    }

    /**
     * Capture stops before leaving, so no audio or preview keeps running after exitRoom.
     */
    protected void exitRoom() {
        // 关闭音频采集和摄像头预览
        mTRTCCloud.stopLocalAudio();
        mTRTCCloud.stopLocalPreview();
        // 退出房间
        mTRTCCloud.exitRoom();
    }

    /**
     * Epoch milliseconds; subtracting it from System.currentTimeMillis() and dividing by 1000
     * gives the seconds reported in the lianmai and explain calls.
     */
    long startTime;
    long chartTime;
    /**
     * On close, it dismisses the IM group, stops listening for messages, leaves the TRTC room and
     * drops the TRTC listener before the base class tears down.
     */
    @Override
    protected void onDestroy() {
        V2TIMManager.getInstance().dismissGroup(imGroupID, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                Log.d("quitGroup", "success");
            }

            @Override
            public void onError(int i, String s) {
                Log.d("quitGroup", "fail " + s);
            }
        });
        V2TIMManager.getInstance().removeSimpleMsgListener(simpleMsgListener);
        exitRoom();
        mTRTCCloud.setListener(null);
        super.onDestroy();
    }

    @Override
    public void setGoodsData(LiveComBean bean) {

    }

    /**
     * Goods pages from the presenter go to the shop sheet, and only when it has been opened at
     * least once.
     */
    @Override
    public void setGoodsData(RtcGoodsBean bean) {
        if (dialog != null)
            dialog.setData(bean);
    }

    @Override
    public void setCollectStatus(Boolean isCollect) {

    }

    @Override
    public void offerPrice(RtcGoodsBean.ListDTO data) {

    }

    /**
     * After un-collecting, the flag becomes "0", so the next tap calls collect.
     */
    @Override
    public void disableCollectSuccess() {
        this.isCollect = "0";
        iv_collect.setImageResource(R.mipmap.live_collected);
    }

    /**
     * After collecting, the flag becomes "1", so the next tap calls disableCollect.
     */
    @Override
    public void collectSuccess() {
        this.isCollect = "1";
        iv_collect.setImageResource(R.mipmap.live_uncollected);
    }

    /**
     * Sales person data from the presenter goes straight to showPriceDialog.
     */
    @Override
    public void setKfData(SalesPerson data) {
        showPriceDialog(data);
    }

    @Override
    public void openGood(RtcGoodsBean.ListDTO data) {

    }

    /**
     * The dialog is cancelled and the reference is cleared, so the iv_close handler and later
     * calls see no dialog.
     */
    @Override
    public void priceSuccess() {
        if (priceDialog != null) {
            priceDialog.cancel();
            priceDialog = null;
        }
    }

    /**
     * Every failure message is toasted. One containing "未认证" also opens QyIdentityActivity with
     * type "1" after 1500 ms, giving the toast time to show first.
     */
    @Override
    public void priceFail(String msg) {
        showToast(msg);
        if (msg != null && msg.contains("未认证")) {
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    startActivity(new Intent(LiveSteamActivity.this, QyIdentityActivity.class).putExtra("type", "1"));
                }
            }, 1500);
        }
    }

    /**
     * Keeps the last non-empty id; null or empty values leave the previous chartId in place for
     * updateEndTimeById.
     */
    @Override
    public void getTimeId(String chartIds) {
        if(!TextUtils.isEmpty(chartIds)){
            chartId = chartIds;
        }
    }

    /**
     * The clicks registered in initView land here, and each case calls back into the TRTC, IM or
     * presenter logic.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Swaps the first child of each container, so each tap exchanges which video is in
            // which frame. Both containers need a child; the remote one is enabled only after a
            // remote video appears.
            case R.id.rl_videoview_buckweat:
                View view1 = rlVideoview.getChildAt(0);
                View view2 = rlVideoview2.getChildAt(0);
                rlVideoview.removeAllViews();
                rlVideoview2.removeAllViews();
                rlVideoview.addView(view2);
                rlVideoview2.addView(view1);
                break;
            // Hangs up the current guest (a no-op when there is none) and opens the request queue.
            case R.id.tv_lianmai:
                sendLianmaiResult(4, currentLianmaiBean);
                lianmaiDialog.show();
                break;
            case R.id.iv_close_live:
                finish();
                break;
            // The flag is flipped before the switch, so it keeps tracking the camera in use.
            case R.id.iv_camera:
                mIsFrontCamera = !mIsFrontCamera;
                mTRTCCloud.getDeviceManager().switchCamera(mIsFrontCamera);
                break;
            // This button opens sharing with type 3, which goes into the shared link's type
            // parameter.
            case R.id.iv_lianmai:
                share(3);
                break;
            case R.id.iv_shopcar:
                showShopDialog();
                break;
            // The live item is identified by rtcId, with "3" passed as the collect type in both
            // directions.
            case R.id.iv_collect:
                if (isCollect.equals("1")) {
                    getPresenter().disableCollect(String.valueOf(bean.getRtcId()), "3");
                } else {
                    getPresenter().collect(String.valueOf(bean.getRtcId()), "3");
                }
                break;
            case R.id.iv_close:
                if (priceDialog != null) {
                    priceDialog.cancel();
                    priceDialog = null;
                }
                break;
        }
    }

    /**
     * Both share targets build an IWXAPI, check that the app is installed and store the share
     * content in SharedPreferences under shareType "4", content, title and shareImageUrl. Then
     * WXEntryActivity starts with flag "2" for a chat share or "1" for a circle share, plus a link
     * built from SHARE_DOWNLOAD, rtcId and wechatType.
     */
    private void share(int wechatType) {
        ShareDialog shareDailg = new ShareDialog(this);
        shareDailg.setOnConfirmListener(new ShareDialog.OnConfirmListener() {
            @Override
            public void onWxClick() {
                // The API is created and registered on each tap; when the app is missing, only a
                // toast is shown.
                api = WXAPIFactory.createWXAPI(LiveSteamActivity.this, Contants.WXKEY, false);
                api.registerApp(Contants.WXKEY);
                if (api != null && api.isWXAppInstalled()) {
                    Intent intent = new Intent(LiveSteamActivity.this, WXEntryActivity.class);
                    intent.putExtra("flag", "2");
                    SharedPreferencesUtils.saveString("shareType", "4");
                    SharedPreferencesUtils.saveString("content", bean.getTheme());
                    SharedPreferencesUtils.saveString("title", bean.getTenantName());
                    SharedPreferencesUtils.saveString("shareImageUrl", bean.getCoverImageUrl());
                    intent.putExtra("shareWxUrl", "https://www.woodmarket.example/template/" + Contants.SHARE_DOWNLOAD + "?id=" + bean.getRtcId() + "&type=" + wechatType);
                    startActivity(intent);
                } else {
                    Toast.makeText(LiveSteamActivity.this, "用户未安装微信", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void oncircleClick() {
                api = WXAPIFactory.createWXAPI(LiveSteamActivity.this, "YOUR_WX_APP_ID", false);
                api.registerApp("YOUR_WX_APP_ID");
                if (api != null && api.isWXAppInstalled()) {
                    SharedPreferencesUtils.saveString("shareType", "4");

                    Intent intent = new Intent(LiveSteamActivity.this, WXEntryActivity.class);
                    intent.putExtra("flag", "1");
                    SharedPreferencesUtils.saveString("content", bean.getTheme());
                    SharedPreferencesUtils.saveString("title", bean.getTenantName());
                    SharedPreferencesUtils.saveString("shareImageUrl", bean.getCoverImageUrl());
                    intent.putExtra("shareWxUrl",  "https://www.woodmarket.example/template/" + Contants.SHARE_DOWNLOAD + "?id=" + bean.getRtcId() + "&type=" + wechatType);
                    startActivity(intent);
                } else {
                    Toast.makeText(LiveSteamActivity.this, "用户未安装微信", Toast.LENGTH_SHORT).show();
                }
            }
        });
        shareDailg.show();
    }

    /**
     * Created lazily at 80% of the screen height and reused, so the sheet keeps its state between
     * openings.
     */
    private void showShopDialog() {
        if (dialog == null) {
            int height = (int) (DisplayUtil.getScreenHeight(this) * 0.8);
            dialog = new StrongBottomSheetDialog(this, height, height);
            dialog.setListener(this);
        }
        dialog.show();
    }

    /**
     * The shop sheet asks for pages here, and the presenter fetches them for this room and answers
     * through setGoodsData.
     */
    @Override
    public void getGoodsData(int pageNo, int pageSize) {
        getPresenter().getGoodsData(pageNo, pageSize, bean.getRoomId());
    }

    /**
     * First reports how many seconds into the stream explaining this goods item began, then tells
     * viewers which item is selected.
     */
    @Override
    public void startExplain(RtcGoodsBean.ListDTO data,int selectIndex) {
        long startExplainTime = System.currentTimeMillis();
        LogUtils.LOGE("e", "startExplain=" + (startExplainTime - startTime) / 1000);
        long explainTime = ((startExplainTime - startTime) / 1000);
        getPresenter().rtcInfos(data.getGoodsId(), String.valueOf(bean.getRtcId()), String.valueOf(explainTime), null);

        // The goods item is serialized to a string with fastjson and put into the message as a
        // string value, so receivers must parse rtcData a second time.
        String goodsData = com.alibaba.fastjson.JSONObject.toJSONString(data);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", 9);
            jsonObject.put("userId", SharedPreferencesUtils.getStringData("userId"));
            jsonObject.put("position", selectIndex);
            jsonObject.put("rtcData", goodsData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        V2TIMManager.getInstance().sendGroupCustomMessage(jsonObject.toString().getBytes(), bean.getRoomId(), V2TIMMessage.V2TIM_PRIORITY_HIGH, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {

            }

            @Override
            public void onError(int code, String desc) {

            }
        });
        V2TIMGroupInfo info = new V2TIMGroupInfo();
        info.setNotification(String.valueOf(selectIndex));
        info.setGroupID(bean.getRoomId());
        // The selected index is also stored as the group attribute "selectIndex", which stays on
        // the group after the custom message has gone by.
        HashMap<String, String> map = new HashMap<>();
        map.put("selectIndex", String.valueOf(selectIndex));
        V2TIMManager.getGroupManager().setGroupAttributes(String.valueOf(bean.getRoomId()), map, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                LogUtils.LOGE("e", "setGroupAttributes onSuccess");

            }

            @Override
            public void onError(int i, String s) {
                LogUtils.LOGE("e", "setGroupAttributes onError=" + s);

            }
        });
    }

    /**
     * Sends type 6 for selectDanmuBean's user; on success, that user joins disableList.
     */
    @Override
    public void disableUser() {
        sendCustomMsg(6);
    }

    /**
     * Sends type 7 for the selected user; disableList does not change.
     */
    @Override
    public void kickoutUser() {
        sendCustomMsg(7);
    }

    @Override
    public void cancelDisableUser() {
//        解除禁言
        sendCustomMsg(8);
    }

    /**
     * Builds {"type", "userId"} for the selected sender and sends it to the room's group. The
     * dialog is dismissed on both outcomes.
     */
    private void sendCustomMsg(int type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("userId", selectDanmuBean.getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        V2TIMManager.getInstance().sendGroupCustomMessage(jsonObject.toString().getBytes(), bean.getRoomId(), V2TIMMessage.V2TIM_PRIORITY_HIGH, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                disableDialog.dismiss();
                // Only a successful send changes disableList: type 6 adds the user once, type 8
                // removes the user, and type 7 leaves the list unchanged.
                if (type == 6) {
                    if (!disableList.contains(selectDanmuBean.getUserId()))
                        disableList.add(selectDanmuBean.getUserId());
                } else if (type == 8){
                    if (disableList.contains(selectDanmuBean.getUserId()))
                        disableList.remove(selectDanmuBean.getUserId());
                }
            }

            @Override
            public void onError(int code, String desc) {
                disableDialog.dismiss();
            }
        });
    }

    /**
     * One lianmai at a time: a second agree while a guest is active is refused with a toast.
     */
    @Override
    public void lianmaiAgree(LianmaiBean lmBean) {
        if (currentLianmaiBean != null) {
            showToast("当前正在连麦中，无法接受新的连麦申请");
            return;
        }
        // Set before sending, so a second agree tapped while the message is still in flight is
        // already refused.
        currentLianmaiBean = lmBean;
        tvLianmai.setVisibility(View.VISIBLE);
        sendLianmaiResult(2, lmBean);
    }

    /**
     * Sends type 3 for the request; on success it leaves the queue, like an accepted one.
     */
    @Override
    public void lianmaiCancel(LianmaiBean lmBean) {
        sendLianmaiResult(3, lmBean);
    }

    @Override
    public void onSalesChoose(SalesPerson.ListDTO bean, int position) {
    }

    private void showPriceDialog(SalesPerson data) {

    }

    /**
     * The activity implements LiveStreamContract.IView itself, so it serves as its own view.
     */
    @Override
    protected LiveStreamContract.IView createView() {
        return this;
    }


}
