/*
 * Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), the IM SDK's UI kit, which no registry
 * serves: only the members this project calls, written from its calls.
 */
package com.tencent.qcloud.tim.uikit.config;

import com.tencent.imsdk.v2.V2TIMSDKConfig;

public class TUIKitConfigs {
    private V2TIMSDKConfig sdkConfig;

    public TUIKitConfigs setSdkConfig(V2TIMSDKConfig sdkConfig) {
        this.sdkConfig = sdkConfig;
        return this;
    }

    public V2TIMSDKConfig getSdkConfig() {
        return sdkConfig;
    }

    /**
     * Dropped here; TUIKit keeps them.
     */
    public TUIKitConfigs setCustomFaceConfig(CustomFaceConfig customFaceConfig) {
        return this;
    }

    public TUIKitConfigs setGeneralConfig(GeneralConfig generalConfig) {
        return this;
    }
}
