/*
 * Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), the IM SDK's UI kit, which no registry
 * serves: only the members this project calls, written from its calls.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

/** Whom a ChatLayout talks to: the conversation type, the other user's id, the shown name. */
public class ChatInfo {
    private int type;
    private String id;
    private String chatName;

    public void setType(int type) {
        this.type = type;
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
