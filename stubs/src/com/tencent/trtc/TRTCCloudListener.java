/*
 * Stand-in for LiteAV/TRTC (com.tencent.trtc), whose served builds need native libraries:
 * only the members this project calls, written from its calls.
 */
package com.tencent.trtc;

import android.os.Bundle;

/**
 * What TRTCCloud reports, on the main thread; override what you need.
 */
public abstract class TRTCCloudListener {

    /** result > 0: the room was entered after that many ms; result < 0: the error code. */
    public void onEnterRoom(long result) {
    }

    public void onError(int errCode, String errMsg, Bundle extraInfo) {
    }

    public void onUserVideoAvailable(String userId, boolean available) {
    }

    public void onRemoteUserLeaveRoom(String userId, int reason) {
    }
}
