/*
 * Holds three string attributes of a notice, its message type, an other-party id and a message
 * info type, with plain accessors on a BaseBean subclass.
 */
package com.lornelio.lumbering.bean;

import com.meldevel.lib_base.base.BaseBean;

public class NoticeBean extends BaseBean {

    /**
     * Unset fields stay null; no setter checks its argument.
     */
    private String msgType;
    private String otherId;
    private String msgInfoType;

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getOtherId() {
        return otherId;
    }

    public void setOtherId(String otherId) {
        this.otherId = otherId;
    }

    public String getMsgInfoType() {
        return msgInfoType;
    }

    public void setMsgInfoType(String msgInfoType) {
        this.msgInfoType = msgInfoType;
    }
}
