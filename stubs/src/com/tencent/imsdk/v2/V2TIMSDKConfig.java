/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk), whose served builds need native libraries:
 * only the members this project calls, written from its calls.
 */
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
    public static final int V2TIM_LOG_INFO = 4;

    /**
     * Ignored in this stub; the SDK's config keeps the level for its logging.
     */
    public void setLogLevel(int logLevel) {
    }
}
