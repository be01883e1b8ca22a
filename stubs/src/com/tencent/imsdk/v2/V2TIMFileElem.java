/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk), whose served builds need native libraries:
 * only the members this project calls, written from its calls.
 */
package com.tencent.imsdk.v2;

/**
 * The exchange carries text, custom and group tips messages only (what the project sends), so no
 * message holds this element; the type is what IMActivity reads when a message would.
 */
public class V2TIMFileElem extends V2TIMElem {
    private String uuid;
    private String fileName;
    private int fileSize;

    public String getUUID() {
        return uuid;
    }

    public String getFileName() {
        return fileName;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void downloadFile(String path, V2TIMDownloadCallback callback) {
        noFile(callback);
    }
}
