/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk), whose served builds need native libraries:
 * only the members this project calls, written from its calls.
 */
package com.tencent.imsdk.v2;

/**
 * A message on the exchange: one element, its sender (as the sender's profile was when sent), and
 * either a receiving user (one-to-one) or a group.
 */
public class V2TIMMessage {
    public static final int V2TIM_PRIORITY_HIGH = 1;
    public static final int V2TIM_PRIORITY_NORMAL = 2;

    // Element types (IMActivity branches on the same numbers).
    static final int V2TIM_ELEM_TYPE_TEXT = 1;
    static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    static final int V2TIM_ELEM_TYPE_SOUND = 4;
    static final int V2TIM_ELEM_TYPE_VIDEO = 5;
    static final int V2TIM_ELEM_TYPE_FILE = 6;
    static final int V2TIM_ELEM_TYPE_LOCATION = 7;
    static final int V2TIM_ELEM_TYPE_FACE = 8;
    static final int V2TIM_ELEM_TYPE_GROUP_TIPS = 9;

    final String msgID;
    /** The exchange's running number, which orders messages. */
    final long seq;
    final V2TIMUserInfo sender;
    /** The receiving user of a one-to-one message; null for a group message. */
    final String receiver;
    private final String groupID;
    private final int elemType;
    private final V2TIMElem elem;

    V2TIMMessage(long seq, V2TIMUserInfo sender, String receiver, String groupID, int elemType, V2TIMElem elem) {
        this.msgID = "msg-" + seq;
        this.seq = seq;
        this.sender = new V2TIMUserInfo(sender);
        this.receiver = receiver;
        this.groupID = groupID;
        this.elemType = elemType;
        this.elem = elem;
    }

    /** The sender's user id. */
    public String getUserID() {
        return sender.userID;
    }

    /** The sender's nickname when the message was sent ("" when none was set). */
    public String getNickName() {
        return sender.nickName;
    }

    /** The group of a group message; null for a one-to-one message. */
    public String getGroupID() {
        return groupID;
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMTextElem getTextElem() {
        return (V2TIMTextElem) elem(V2TIM_ELEM_TYPE_TEXT);
    }

    public V2TIMCustomElem getCustomElem() {
        return (V2TIMCustomElem) elem(V2TIM_ELEM_TYPE_CUSTOM);
    }

    public V2TIMImageElem getImageElem() {
        return (V2TIMImageElem) elem(V2TIM_ELEM_TYPE_IMAGE);
    }

    public V2TIMSoundElem getSoundElem() {
        return (V2TIMSoundElem) elem(V2TIM_ELEM_TYPE_SOUND);
    }

    public V2TIMVideoElem getVideoElem() {
        return (V2TIMVideoElem) elem(V2TIM_ELEM_TYPE_VIDEO);
    }

    public V2TIMFileElem getFileElem() {
        return (V2TIMFileElem) elem(V2TIM_ELEM_TYPE_FILE);
    }

    public V2TIMLocationElem getLocationElem() {
        return (V2TIMLocationElem) elem(V2TIM_ELEM_TYPE_LOCATION);
    }

    public V2TIMFaceElem getFaceElem() {
        return (V2TIMFaceElem) elem(V2TIM_ELEM_TYPE_FACE);
    }

    public V2TIMGroupTipsElem getGroupTipsElem() {
        return (V2TIMGroupTipsElem) elem(V2TIM_ELEM_TYPE_GROUP_TIPS);
    }

    private V2TIMElem elem(int type) {
        return elemType == type ? elem : null;
    }
}
