package com.lornelio.lumbering.module.msgcenter.customer;

import com.meldevel.lib_base.base.BaseBean;

/**
 * One row in BuyMsgFragment, copied from a V2TIMConversation. userId is the IM user ID used to
 * mark messages read and open the chat. textElem is the last message's text.
 */
public class CustomerBean extends BaseBean {


    private String faceUrl;
    private String showName;
    private String textElem;
    private String userId;
    private int unreadCount;

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getTextElem() {
        return textElem;
    }

    public void setTextElem(String textElem) {
        this.textElem = textElem;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
