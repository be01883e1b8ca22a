/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk), whose served builds need native libraries:
 * only the members this project calls, written from its calls.
 */
package com.tencent.imsdk.v2;

/** An element of a message; the exchange stores no files, so downloads report an error. */
public class V2TIMElem {
    static final int ERR_NO_FILE = 6004;

    /** Download progress; no download runs here. */
    public static class V2ProgressInfo {
    }

    static void noFile(V2TIMDownloadCallback callback) {
        V2TIMManager.post(() -> callback.onError(ERR_NO_FILE, "no file is stored for this element"));
    }
}
