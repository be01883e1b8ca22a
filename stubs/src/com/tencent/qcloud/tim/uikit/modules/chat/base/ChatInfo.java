/*
 * Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), the IM SDK's UI kit, which no registry
 * serves: only the members this project calls, written from its calls.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

/** Whom a ChatLayout talks to: the other user's id and the shown name (one-to-one only). */
public class ChatInfo {
    private String id;
    private String chatName;

    /**
     * Type is dropped here; TUIKit keeps it.
     */
    public void setType(int type) {
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public String getChatName() {
        return chatName;
    }
}
