/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk), whose served builds need native libraries:
 * only the members this project calls, written from its calls. The service is an in-memory
 * exchange in this JVM (Exchange); answers and listeners run on the main thread, as the SDK's do.
 */
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The IM client of this app: initSDK connects it, login takes any user id with a signature that
 * has not expired (the account is made at its first login), and it sends text and custom
 * messages, manages groups and reads and sets users' profiles.
 * A signature ending in ";expire=<seconds>" lasts that long from its first login here (the
 * exchange keeps when it first saw it); any other signature never expires. When the signature of
 * the logged-in user runs out, the user is logged out and the SDK listener hears onUserSigExpired.
 */
public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_NO_PERMISSION = 10004;
    static final int ERR_NOT_MEMBER = 10007;
    static final int ERR_NOT_FOUND = 10010;
    static final int ERR_GROUP_ID_IN_USE = 10021;
    static final int ERR_USER_SIG_EXPIRED = 70001;
    private static final String EXPIRE = ";expire=";

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMConversationManager CONVERSATION_MANAGER = new V2TIMConversationManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();
    private static final V2TIMGroupManager GROUP_MANAGER = new V2TIMGroupManager();

    private Context application;
    Exchange exchange = new Exchange();
    String loginUser;
    private String loginSig;
    /** The listener of the latest initSDK call (each screen that starts the SDK gives its own). */
    private V2TIMSDKListener sdkListener;
    private final List<V2TIMSimpleMsgListener> simpleMsgListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMAdvancedMsgListener> advancedMsgListeners = new CopyOnWriteArrayList<>();

    private V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATION_MANAGER;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public static V2TIMGroupManager getGroupManager() {
        return GROUP_MANAGER;
    }

    /**
     * Connects to the exchange and reports connecting, then connected, to the listener. The
     * exchange lives as long as the app's process: a new application starts a fresh one, logged
     * out and with no listeners.
     */
    public synchronized boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        // sdkAppID and config are not read here, while the SDK uses the app ID to pick the
        // application its accounts belong to.
        Context app = context.getApplicationContext();
        if (app != application) {
            application = app;
            exchange = new Exchange();
            loginUser = null;
            loginSig = null;
            simpleMsgListeners.clear();
            advancedMsgListeners.clear();
        }
        if (listener != null) {
            sdkListener = listener;
            post(() -> {
                listener.onConnecting();
                listener.onConnectSuccess();
            });
        }
        return true;
    }

    /**
     * Logs in as any non-empty user id with a signature that has not expired; then the messages
     * held for that user reach the listeners.
     */
    public synchronized void login(String userID, String userSig, V2TIMCallback callback) {
        if (TextUtils.isEmpty(userID)) {
            fail(callback, ERR_INVALID_PARAMETERS, "userID is empty");
            return;
        }
        long left = Long.MAX_VALUE;
        if (userSig != null && userSig.contains(EXPIRE)) {
            // A non-numeric expire value throws NumberFormatException here, whereas the SDK
            // reports a bad signature through the callback's onError.
            long lifetime = Long.parseLong(userSig.substring(userSig.lastIndexOf(EXPIRE) + EXPIRE.length())) * 1000;
            long now = SystemClock.uptimeMillis();
            left = exchange.sigIssued.computeIfAbsent(userSig, sig -> now) + lifetime - now;
            if (left <= 0) {
                fail(callback, ERR_USER_SIG_EXPIRED, "userSig expired");
                return;
            }
            new Handler(Looper.getMainLooper()).postDelayed(() -> expire(userID, userSig), left);
        }
        loginUser = userID;
        loginSig = userSig;
        exchange.profile(userID);
        List<V2TIMMessage> waiting = exchange.takeWaiting(userID);
        done(callback);
        post(() -> {
            for (V2TIMMessage message : waiting) {
                deliver(message);
            }
        });
    }

    public synchronized void logout(V2TIMCallback callback) {
        loginUser = null;
        loginSig = null;
        done(callback);
    }

    /** The signature's time is up: a user still logged in with it is logged out and told. */
    private void expire(String userID, String userSig) {
        V2TIMSDKListener listener;
        synchronized (this) {
            if (!userID.equals(loginUser) || !userSig.equals(loginSig)) {
                return;
            }
            loginUser = null;
            loginSig = null;
            listener = sdkListener;
        }
        if (listener != null) {
            listener.onUserSigExpired();
        }
    }

    public synchronized int getLoginStatus() {
        return loginUser == null ? V2TIM_STATUS_LOGOUT : V2TIM_STATUS_LOGINED;
    }

    /** The logged-in user's id; null when logged out. */
    public synchronized String getLoginUser() {
        return loginUser;
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        simpleMsgListeners.add(listener);
    }

    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        simpleMsgListeners.remove(listener);
    }

    private void deliver(V2TIMMessage message) {
        String groupID = message.getGroupID();
        V2TIMTextElem text = message.getTextElem();
        V2TIMCustomElem custom = message.getCustomElem();
        for (V2TIMSimpleMsgListener listener : simpleMsgListeners) {
            if (groupID == null && text != null) {
                listener.onRecvC2CTextMessage(message.msgID, message.sender, text.getText());
            } else if (groupID == null && custom != null) {
                listener.onRecvC2CCustomMessage(message.msgID, message.sender, custom.getData());
            } else if (text != null) {
                listener.onRecvGroupTextMessage(message.msgID, groupID, new V2TIMGroupMemberInfo(message.sender), text.getText());
            } else if (custom != null) {
                listener.onRecvGroupCustomMessage(message.msgID, groupID, new V2TIMGroupMemberInfo(message.sender), custom.getData());
            }
        }
        for (V2TIMAdvancedMsgListener listener : advancedMsgListeners) {
            listener.onRecvNewMessage(message);
        }
    }

    /** Sends a text to a user (the chat view's send button); returns the message id. */
    public synchronized String sendC2CTextMessage(String text, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        if (loginUser == null) {
            return failed(callback, ERR_NOT_LOGGED_IN, "not logged in");
        }
        if (TextUtils.isEmpty(userID)) {
            return failed(callback, ERR_INVALID_PARAMETERS, "userID is empty");
        }
        return send(new V2TIMMessage(exchange.nextSeq(), exchange.profile(loginUser), userID, null,
                V2TIMMessage.V2TIM_ELEM_TYPE_TEXT, new V2TIMTextElem(text)), callback);
    }

    /** Sends a text to a group the user is in; the priority does not change delivery here. */
    public String sendGroupTextMessage(String text, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        return sendToGroup(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT, new V2TIMTextElem(text), groupID, callback);
    }

    public String sendGroupCustomMessage(byte[] customData, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        return sendToGroup(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM, new V2TIMCustomElem(customData), groupID, callback);
    }

    private synchronized String sendToGroup(int elemType, V2TIMElem elem, String groupID, V2TIMValueCallback<V2TIMMessage> callback) {
        Exchange.Group group = exchange.groups.get(groupID);
        if (loginUser == null) {
            return failed(callback, ERR_NOT_LOGGED_IN, "not logged in");
        }
        if (group == null) {
            return failed(callback, ERR_NOT_FOUND, "no group " + groupID);
        }
        if (!group.members.contains(loginUser)) {
            return failed(callback, ERR_NOT_MEMBER, "not a member of group " + groupID);
        }
        return send(new V2TIMMessage(exchange.nextSeq(), exchange.profile(loginUser), null, groupID, elemType, elem), callback);
    }

    private String send(V2TIMMessage message, V2TIMValueCallback<V2TIMMessage> callback) {
        exchange.file(message);
        done(callback, message);
        return message.msgID;
    }

    /** Creates a group owned by the logged-in user; an empty group id gets one made up. */
    public synchronized void createGroup(String groupType, String groupID, String groupName, V2TIMValueCallback<String> callback) {
        if (loginUser == null) {
            fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        // groupType is ignored here; in the SDK the group type decides how joining and messaging
        // work.
        String id = TextUtils.isEmpty(groupID) ? "group-" + exchange.nextSeq() : groupID;
        if (exchange.groups.containsKey(id)) {
            fail(callback, ERR_GROUP_ID_IN_USE, "group id in use: " + id);
            return;
        }
        exchange.groups.put(id, new Exchange.Group(loginUser, groupName));
        done(callback, id);
    }

    /** Joins a group (joining again changes nothing); the other members get a join tip. */
    public synchronized void joinGroup(String groupID, String message, V2TIMCallback callback) {
        Exchange.Group group = exchange.groups.get(groupID);
        if (loginUser == null) {
            fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
        } else if (group == null) {
            fail(callback, ERR_NOT_FOUND, "no group " + groupID);
        } else {
            // Joining takes effect at once and the request message is ignored; in the SDK, groups
            // needing approval pass the request to their admins.
            if (group.members.add(loginUser)) {
                tip(groupID, group, V2TIMGroupTipsElem.TYPE_JOIN);
            }
            done(callback);
        }
    }

    /** Leaves a group; the remaining members get a quit tip. */
    public synchronized void quitGroup(String groupID, V2TIMCallback callback) {
        Exchange.Group group = exchange.groups.get(groupID);
        if (loginUser == null) {
            fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
        } else if (group == null) {
            fail(callback, ERR_NOT_FOUND, "no group " + groupID);
        } else if (!group.members.remove(loginUser)) {
            fail(callback, ERR_NOT_MEMBER, "not a member of group " + groupID);
        } else {
            tip(groupID, group, V2TIMGroupTipsElem.TYPE_QUIT);
            done(callback);
        }
    }

    private void tip(String groupID, Exchange.Group group, int type) {
        V2TIMGroupMemberInfo member = new V2TIMGroupMemberInfo(exchange.profile(loginUser));
        V2TIMMessage message = new V2TIMMessage(exchange.nextSeq(), member, null, groupID,
                V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS, new V2TIMGroupTipsElem(groupID, type, member, group.members.size()));
        for (String userID : group.members) {
            if (!userID.equals(loginUser)) {
                exchange.hold(userID, message);
            }
        }
    }

    /** Dismisses a group; only its owner may. */
    public synchronized void dismissGroup(String groupID, V2TIMCallback callback) {
        Exchange.Group group = exchange.groups.get(groupID);
        if (loginUser == null) {
            fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
        } else if (group == null) {
            fail(callback, ERR_NOT_FOUND, "no group " + groupID);
        } else if (!group.owner.equals(loginUser)) {
            fail(callback, ERR_NO_PERMISSION, "only the owner may dismiss group " + groupID);
        } else {
            // Members hear nothing of the dismissal here; the SDK tells them through its group
            // listener.
            exchange.groups.remove(groupID);
            done(callback);
        }
    }

    /** The profiles of accounts that have logged in here; an unknown user id is an error. */
    public synchronized void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        if (loginUser == null) {
            fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMUserFullInfo> result = new ArrayList<>();
        for (String userID : userIDList) {
            V2TIMUserFullInfo profile = userID == null ? null : exchange.profiles.get(userID);
            if (profile == null) {
                fail(callback, ERR_NOT_FOUND, "no user " + userID);
                return;
            }
            result.add(new V2TIMUserFullInfo(profile));
        }
        done(callback, result);
    }

    /** Sets the logged-in user's nickname and avatar URL, each only when given (not null). */
    public synchronized void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        if (loginUser == null) {
            fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        V2TIMUserFullInfo profile = exchange.profile(loginUser);
        if (info.nickName != null) {
            profile.nickName = info.nickName;
        }
        if (info.faceUrl != null) {
            profile.faceUrl = info.faceUrl;
        }
        done(callback);
    }

    // Answers run later on the main thread, as the SDK's callbacks do.

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static void done(V2TIMCallback callback) {
        if (callback != null) {
            post(callback::onSuccess);
        }
    }

    static void fail(V2TIMCallback callback, int code, String desc) {
        if (callback != null) {
            post(() -> callback.onError(code, desc));
        }
    }

    static <T> void done(V2TIMValueCallback<T> callback, T value) {
        if (callback != null) {
            post(() -> callback.onSuccess(value));
        }
    }

    static void fail(V2TIMValueCallback<?> callback, int code, String desc) {
        if (callback != null) {
            post(() -> callback.onError(code, desc));
        }
    }

    private static String failed(V2TIMValueCallback<?> callback, int code, String desc) {
        fail(callback, code, desc);
        return null;
    }
}
