/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk), whose served builds need native libraries:
 * only the members this project calls, written from its calls.
 */
package com.tencent.imsdk.v2;

/** What initSDK reports about the connection to the exchange (connecting, then connected). */
public abstract class V2TIMSDKListener {
    public void onConnecting() {
    }

    public void onConnectSuccess() {
    }

    public void onConnectFailed(int code, String error) {
    }

    /** The logged-in user's signature ran out (see V2TIMManager); the user is logged out. */
    public void onUserSigExpired() {
    }
}