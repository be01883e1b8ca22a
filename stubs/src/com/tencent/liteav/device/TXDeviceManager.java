/*
 * Stand-in for LiteAV (com.tencent.liteav.device), whose served builds need native libraries:
 * only the members this project calls, written from its calls.
 */
package com.tencent.liteav.device;

/**
 * The camera in use; there is no camera here.
 */
public class TXDeviceManager {
    /** Returns 0 (done). */
    public int switchCamera(boolean frontCamera) {
        return 0;
    }
}
