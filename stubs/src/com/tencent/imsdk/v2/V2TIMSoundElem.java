/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk), whose served builds need native libraries:
 * only the members this project calls, written from its calls.
 */
package com.tencent.imsdk.v2;

/**
 * The exchange carries text, custom and group tips messages only (what the project sends), so no
 * message holds this element; the type is what IMActivity reads when a message would.
 */
public class V2TIMSoundElem extends V2TIMElem {
    private String uuid;
    private int dataSize;
    private int duration;

    public String getUUID() {
        return uuid;
    }

    public int getDataSize() {
        return dataSize;
    }

    public int getDuration() {
        return duration;
    }

    public void downloadSound(String path, V2TIMDownloadCallback callback) {
        noFile(callback);
    }
}
