/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk), whose served builds need native libraries:
 * only the members this project calls, written from its calls.
 */
package com.tencent.imsdk.v2;

/**
 * The exchange carries text, custom and group tips messages only (what the project sends), so no
 * message holds this element; the type is what IMActivity reads when a message would.
 */
public class V2TIMVideoElem extends V2TIMElem {
    private String snapshotUUID;
    private int snapshotSize;
    private int snapshotWidth;
    private int snapshotHeight;
    private String videoUUID;
    private int videoSize;
    private int duration;

    public String getSnapshotUUID() {
        return snapshotUUID;
    }

    public int getSnapshotSize() {
        return snapshotSize;
    }

    public int getSnapshotWidth() {
        return snapshotWidth;
    }

    public int getSnapshotHeight() {
        return snapshotHeight;
    }

    public String getVideoUUID() {
        return videoUUID;
    }

    public int getVideoSize() {
        return videoSize;
    }

    public int getDuration() {
        return duration;
    }

    public void downloadSnapshot(String path, V2TIMDownloadCallback callback) {
        noFile(callback);
    }

    public void downloadVideo(String path, V2TIMDownloadCallback callback) {
        noFile(callback);
    }
}
