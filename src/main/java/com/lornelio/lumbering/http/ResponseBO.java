package com.lornelio.lumbering.http;

/**
 * What a blocking request gives back: the HTTP status and, when it is 200, the body.
 */
public class ResponseBO {
    private int resPonseCode;
    /**
     * Holds the body when resPonseCode is 200, so check the code first.
     */
    private String resPonseMsg;

    public int getResPonseCode() {
        return resPonseCode;
    }

    public void setResPonseCode(int resPonseCode) {
        this.resPonseCode = resPonseCode;
    }

    public String getResPonseMsg() {
        return resPonseMsg;
    }

    public void setResPonseMsg(String resPonseMsg) {
        this.resPonseMsg = resPonseMsg;
    }
}
