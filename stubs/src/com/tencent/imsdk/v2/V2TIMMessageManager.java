/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk), whose served builds need native libraries:
 * only the members this project calls, written from its calls.
 */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMMessageManager {
    V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        V2TIMManager.getInstance().advancedMsgListeners.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        V2TIMManager.getInstance().advancedMsgListeners.remove(listener);
    }

    /** Marks the logged-in user's one-to-one conversation with the user as read (unread 0). */
    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        synchronized (im) {
            if (im.loginUser == null) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            im.exchange.markC2CRead(im.loginUser, userID);
        }
        V2TIMManager.done(callback);
    }

    /**
     * Up to count of the logged-in user's one-to-one messages with the user, newest first,
     * older than lastMsg when it is given (the chat view's history).
     */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        synchronized (im) {
            if (im.loginUser == null) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            List<V2TIMMessage> messages = im.exchange.c2cMessages(im.loginUser, userID);
            List<V2TIMMessage> result = new ArrayList<>();
            for (int i = messages.size() - 1; i >= 0 && result.size() < count; i--) {
                if (lastMsg == null || messages.get(i).seq < lastMsg.seq) {
                    result.add(messages.get(i));
                }
            }
            V2TIMManager.done(callback, result);
        }
    }
}
