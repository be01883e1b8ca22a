/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk), whose served builds need native libraries:
 * only the members this project calls, written from its calls.
 */
package com.tencent.imsdk.v2;

/** Text and custom messages sent to the logged-in user or to a group the user is in. */
public abstract class V2TIMSimpleMsgListener {
    public void onRecvC2CTextMessage(String msgID, V2TIMUserInfo sender, String text) {
    }

    public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] customData) {
    }

    public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
    }

    public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
    }
}