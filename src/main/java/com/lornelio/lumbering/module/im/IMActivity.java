/*
 * Opens a one-to-one chat with a tenant whose id, display name and avatar URL arrive as intent
 * extras. onCreate builds the title bar and chat layout, then init starts the IM SDK, registers a
 * message listener and logs in with the user id and signature kept in SharedPreferences. Depending
 * on the login state, the activity updates the current user's profile, fetches the tenant's
 * nickname for the title and binds the chat layout to the conversation. The listener saves
 * incoming image, sound, video and file content into per-kind folders under /sdcard/im and is
 * removed again in onDestroy.
 */
package com.lornelio.lumbering.module.im;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.meldevel.lib_base.utils.ToastUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.lornelio.lumbering.Contants;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.UI.LoginActivity;
import com.lornelio.lumbering.utils.LogUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMFaceElem;
import com.tencent.imsdk.v2.V2TIMFileElem;
import com.tencent.imsdk.v2.V2TIMGroupChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupTipsElem;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMLocationElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageReceipt;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMSoundElem;
import com.tencent.imsdk.v2.V2TIMTextElem;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.imsdk.v2.V2TIMVideoElem;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 打开聊天界面
 */
public class IMActivity extends AppCompatActivity {
    /**
     * Chat view from the layout; initView sets it up, and the login callbacks later hand it the
     * conversation through setChatInfo.
     */
    private ChatLayout layout;
    private TitleBarLayout titleBarLayout;
    /**
     * Status text that the SDK connection callbacks show, hide or fill with an error message.
     */
    private TextView tvLoading;

    /**
     * Peer id read from the "id" extra in init; it is both the conversation id and the user whose
     * profile is fetched for the title.
     */
    private String tenantId;
    private String tenantName;
    /**
     * Avatar URL from the "url" extra; when it is empty, initAvator sends no profile fields at
     * all.
     */
    private String thumbnailUrl;
    /**
     * Kept as a field so onDestroy can remove the exact instance that init registered.
     */
    private V2TIMAdvancedMsgListener msgListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, since window features cannot be
        // requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE) ;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_im);
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
        // initView must come before init, because the SDK and login callbacks started in init
        // write to tvLoading, layout and titleBarLayout.
        initView();
        init();
    }

    private void initView() {
        tvLoading = findViewById(R.id.tv_loading);
        layout = (ChatLayout) findViewById(R.id.chat_layout);
        // The title bar is looked up inside the chat layout, after initDefault, rather than in the
        // activity's own view tree.
        layout.initDefault();
        titleBarLayout = layout.findViewById(R.id.chat_title_bar);
        titleBarLayout.setBackgroundColor(getResources().getColor(R.color.white));
        // This title is provisional: a successful getUsersInfo in initAvator replaces it with the
        // tenant's nickname.
        titleBarLayout.setTitle(getIntent().getStringExtra("tenantName"), ITitleBarLayout.POSITION.MIDDLE);
        tenantName=getIntent().getStringExtra("tenantName");
        titleBarLayout.getLeftGroup().setVisibility(View.VISIBLE);
        titleBarLayout.setLeftIcon(R.mipmap.public_back);
        titleBarLayout.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast appears only when isNetworkAvailable finds a connected network; with
                // no connection the click does nothing.
                if(isNetworkAvailable(IMActivity.this)){
                    ToastUtil.showToastLong("举报成功");
                }

            }
        });
        titleBarLayout.getLeftIcon();
        titleBarLayout.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        titleBarLayout.getRightGroup().setVisibility(View.VISIBLE);
        titleBarLayout.getRightIcon().setBackgroundResource(R.mipmap.report);
        // The built-in right icon stays invisible; the visible report icon is the separate
        // ImageView added to the right group below.
        titleBarLayout.getRightIcon().setVisibility(View.INVISIBLE);
        titleBarLayout.getRightIcon().setImageResource(R.mipmap.report);
        ImageView view = new ImageView(IMActivity.this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setImageResource(R.mipmap.report);
        titleBarLayout.getRightGroup().addView(view);

        layout.getNoticeLayout().setVisibility(View.GONE);
    }

    //调用时刻执行方法，检测wifi或mobile是否处于open状态

    /**
     * 检测网络状态
     */
    public boolean isNetworkAvailable(Context context) {

        // 获取网络连接管理的对象
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // With no connectivity service the check reports no network rather than failing.
        if (connectivity == null) {
            return false;
        } else {
            //判断当前网络是否已经连接
            // 获取所有网络连接的信息
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            // A null or empty list of networks falls through to the final false.
            if (info != null && info.length > 0) {
                // Each network's state and type are printed until the first one in CONNECTED
                // state; for example, with three networks where only index 1 is connected, indices
                // 0 and 1 are printed and true is returned.
                for (int i = 0; i < info.length; i++) {
                    System.out.println(i + "===状态===" + info[i].getState());
                    System.out.println(i + "===类型===" + info[i].getTypeName());
                    // 判断当前网络状态是否为连接状态
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void init() {
        // tenantId and thumbnailUrl must be read before loginToTim, whose callbacks use both.
        tenantId = getIntent().getStringExtra("id");
        thumbnailUrl = getIntent().getStringExtra("url");
        V2TIMSDKConfig config = new V2TIMSDKConfig();
        config.setLogLevel(V2TIMSDKConfig.V2TIM_LOG_INFO);
        // Starts the SDK with the app key from Contants and INFO-level logging; the listener
        // reflects the connection state in tvLoading.
        V2TIMManager.getInstance().initSDK(this, Contants.TXKEY, config, new V2TIMSDKListener() {
            @Override
            public void onConnecting() {
                tvLoading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onConnectSuccess() {
                tvLoading.setVisibility(View.GONE);
            }

            @Override
            public void onConnectFailed(int errorCode, String errorMsg) {
                // On failure the loading text stays visible and now carries the SDK error message.
                tvLoading.setText("连接失败," + errorMsg);
            }

            // An expired signature opens LoginActivity, logs out of the IM SDK and closes this
            // chat; the logout result is not acted on.
            @Override
            public void onUserSigExpired() {

                //用户签名过期，重新登录
                Intent intent = new Intent(IMActivity.this, LoginActivity.class);
                startActivity(intent);
                //退出腾讯im登录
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
        //这里添加一些IM的全局监听
        msgListener = new V2TIMAdvancedMsgListener() {

            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                super.onRecvNewMessage(msg);
                // Each numeric element type is paired with the matching element getter, so only
                // the branch for that kind reads the message body.
                int elemType = msg.getElemType();
                if (elemType == 1) {
                    V2TIMTextElem elem = msg.getTextElem();
                    String text = elem.getText();
                } else if (elemType == 2) {
                    V2TIMCustomElem elem = msg.getCustomElem();
                    byte[] data = elem.getData();
                } else if (elemType == 3) {
                    V2TIMImageElem elem = msg.getImageElem();
                    List<V2TIMImageElem.V2TIMImage> images = elem.getImageList();
                    for (V2TIMImageElem.V2TIMImage image : images) {
                        final String uuid = image.getUUID();
                        final int type = image.getType();
                        final int size = image.getSize();
                        final int width = image.getWidth();
                        final int height = image.getHeight();
                        // The path joins the folder, the stored user id and the image UUID with no
                        // separator, e.g. user id "42" and UUID "ab" give "/sdcard/im/image/42ab".
                        String path = "/sdcard/im/image/" + SharedPreferencesUtils.getStringData("userId") + uuid;

                        File file = new File(path);
                        // An image already saved at that path is not downloaded again when the
                        // same message arrives a second time.
                        if (!file.exists()) {
                            image.downloadImage(path, new V2TIMDownloadCallback() {
                                @Override
                                public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {

                                }

                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onError(int code, String desc) {

                                }
                            });
                        }
                    }
                } else if (elemType == 4) {
                    V2TIMSoundElem elem = msg.getSoundElem();
                    final String uuid = elem.getUUID();
                    final int dataSize = elem.getDataSize();
                    final int duration = elem.getDuration();
                    // Sound files follow the same scheme as images: folder, user id and UUID
                    // joined, download skipped when the file exists.
                    String path = "/sdcard/im/sound/" + SharedPreferencesUtils.getStringData("userId") + uuid;
                    File file = new File(path);
                    if (!file.exists()) {
                        elem.downloadSound(path, new V2TIMDownloadCallback() {
                            @Override
                            public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {

                            }

                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError(int code, String desc) {

                            }
                        });
                    }
                } else if (elemType == 5) {
                    V2TIMVideoElem elem = msg.getVideoElem();
                    final String snapshotUUID = elem.getSnapshotUUID();
                    final int snapshotSize = elem.getSnapshotSize();
                    final int snapshotWidth = elem.getSnapshotWidth();
                    final int snapshotHeight = elem.getSnapshotHeight();
                    final String videoUUID = elem.getVideoUUID();
                    final int videoSize = elem.getVideoSize();
                    final int duration = elem.getDuration();
                    //封面
                    String pathFM = "/sdcard/im/snapshot/" + SharedPreferencesUtils.getStringData("userId") + snapshotUUID;
                    File fileFM = new File(pathFM);
                    if (!fileFM.exists()) {
                        elem.downloadSnapshot(pathFM, new V2TIMDownloadCallback() {

                            @Override
                            public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {

                            }

                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError(int code, String desc) {

                            }
                        });
                    }
                    //视频
                    String path = "/sdcard/im/video/" + SharedPreferencesUtils.getStringData("userId") + videoUUID;
                    File file = new File(path);
                    if (!file.exists()) {
                        elem.downloadVideo(path, new V2TIMDownloadCallback() {

                            @Override
                            public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {

                            }

                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError(int code, String desc) {

                            }
                        });
                    }
                } else if (elemType == 6) {
                    V2TIMFileElem elem = msg.getFileElem();
                    final String uuid = elem.getUUID();
                    final String fileName = elem.getFileName();
                    final int fileSize = elem.getFileSize();
                    // Files are keyed by UUID, not by their file name, so two files with the same
                    // name do not overwrite each other.
                    String path = "/sdcard/im/file/" + SharedPreferencesUtils.getStringData("userId") + uuid;
                    File file = new File(path);
                    if (!file.exists()) {
                        elem.downloadFile(path, new V2TIMDownloadCallback() {

                            @Override
                            public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {

                            }

                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError(int code, String desc) {

                            }
                        });
                    }
                } else if (elemType == 7) {
                    V2TIMLocationElem elem = msg.getLocationElem();
                    final String desc = elem.getDesc();
                    final double longitude = elem.getLongitude();
                    final double latitude = elem.getLatitude();
                } else if (elemType == 8) {
                    V2TIMFaceElem elem = msg.getFaceElem();
                    final int index = elem.getIndex();
                    final byte[] data = elem.getData();
                } else if (elemType == 9) {
                    //群提示消息
                    V2TIMGroupTipsElem elem = msg.getGroupTipsElem();
                    final String groupID = elem.getGroupID();
                    final int type = elem.getType();
                    final V2TIMGroupMemberInfo opMember = elem.getOpMember();
                    final List<V2TIMGroupMemberInfo> memberList = elem.getMemberList();
                    final List<V2TIMGroupChangeInfo> groupChangeInfoList = elem.getGroupChangeInfoList();
                    final List<V2TIMGroupMemberChangeInfo> memberChangeInfoList = elem.getMemberChangeInfoList();
                    final int memberCount = elem.getMemberCount();

                }
            }

            @Override
            public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {
                super.onRecvC2CReadReceipt(receiptList);
            }

            @Override
            public void onRecvMessageRevoked(String msgID) {
                super.onRecvMessageRevoked(msgID);
            }


        };
        // Registered after initSDK and before login, so messages that arrive once login finishes
        // reach this listener.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);
        loginToTim();
    }

    //登录腾讯im
    private void loginToTim() {
        // Login is attempted only from the fully logged-out state; while a login is still in
        // progress only the chat target is set, without the profile setup.
        if (V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGOUT) {
            // Logs in with the user id and the signature saved under "rtcSig"; the avatar setup
            // runs before initChat only once the login succeeds.
            V2TIMManager.getInstance().login(SharedPreferencesUtils.getStringData("userId"), SharedPreferencesUtils.getStringData("rtcSig"), new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    Log.d("V2TIM", "success");
                    initAvator();
                    initChat();
                }

                @Override
                public void onError(int code, String desc) {
                    Log.d("V2TIM", "error" + desc);
                    // On a failed login the chat is still bound to tenantId, but under the fixed
                    // name "商家" instead of the tenantName extra.
                    ChatInfo chatInfo = new ChatInfo();
                    chatInfo.setType(V2TIMConversation.V2TIM_C2C);
                    chatInfo.setId(tenantId);
                    chatInfo.setChatName("商家");
                    layout.setChatInfo(chatInfo);
                }

            });
        } else if (V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED) {
            // An already logged-in user gets the same profile update and title lookup as a fresh
            // login.
            initAvator();
            initChat();
        } else {
            initChat();
        }
    }

    /**
     * 更改个人头像
     */
    private void initAvator() {
        HashMap<String, Object> param = new HashMap<>();
        // Without an avatar URL the map stays empty, so modifySelfProfile is called with no fields
        // to change.
        if (!TextUtils.isEmpty(thumbnailUrl)) {
            // The nickname joins two stored values with a dash, e.g. "u1" and "T" give "u1-T".
            param.put(TIMUserProfile.TIM_PROFILE_TYPE_KEY_NICKNAME, SharedPreferencesUtils.getStringData("user_name")
                    +"-"+SharedPreferencesUtils.getStringData("TenantFirstName")
            );
            param.put(TIMUserProfile.TIM_PROFILE_TYPE_KEY_FACEURL, thumbnailUrl);
            param.put("Tag_Profile_IM_Role", "12");
        }
        TIMFriendshipManager.getInstance().modifySelfProfile(param, new TIMCallBack() {//修改个人资料
            @Override
            public void onError(int code, String desc) {
                Log.d("V2TIM", desc);
            }

            @Override
            public void onSuccess() {
                Log.d("V2TIM", "modifySelfProfile success");
                // After a successful update the own profile is read back, and its nickname and
                // face URL are only logged.
                TIMFriendshipManager.getInstance().getSelfProfile(new TIMValueCallBack<TIMUserProfile>() {
                    @Override
                    public void onError(int i, String s) {

                    }

                    @Override
                    public void onSuccess(TIMUserProfile timUserProfile) {
                        LogUtils.LOGE("e", "v2TIMUserFullInfos 昵称-->" + timUserProfile.getNickName());
                        LogUtils.LOGE("e", "v2TIMUserFullInfos 头像-->" + timUserProfile.getFaceUrl());
                    }
                });

            }
        });
        // The title lookup runs alongside the profile update and does not wait for it, since both
        // calls are asynchronous.
        final List<String> memberList = new ArrayList();
        memberList.add(tenantId);
        //拉取商家用户信息，用其昵称作标题
        V2TIMManager.getInstance().getUsersInfo(memberList, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                LogUtils.LOGE("e", "v2TIMUserFullInfos=" + v2TIMUserFullInfos.get(0).getNickName());
                // Replaces the title set in initView with the tenant's nickname, taken from the
                // first user in the returned list.
                titleBarLayout.setTitle(v2TIMUserFullInfos.get(0).getNickName(),ITitleBarLayout.POSITION.MIDDLE);
            }
        });
    }


    /**
     * Binds the chat layout to a one-to-one conversation with tenantId, named after the tenantName
     * extra, which is read again from the intent here.
     */
    private void initChat() {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(V2TIMConversation.V2TIM_C2C);
        chatInfo.setId(tenantId);
        chatInfo.setChatName(getIntent().getStringExtra("tenantName"));
        layout.setChatInfo(chatInfo);
    }

    @Override
    protected void onDestroy() {
        // Removing the listener before super.onDestroy keeps the SDK's message manager from
        // holding this activity's listener after the activity is gone.
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
        super.onDestroy();
    }

}
