/*
 * Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), the IM SDK's UI kit, which no registry
 * serves: only the members this project calls, written from its calls.
 */
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

public class TUIKit {
    private static final TUIKitConfigs CONFIGS = new TUIKitConfigs();

    public static TUIKitConfigs getConfigs() {
        return CONFIGS;
    }

    /** Starts the IM SDK with the configs' SDK settings, as the kit does at application start. */
    public static void init(Context context, int appId, TUIKitConfigs configs) {
        V2TIMManager.getInstance().initSDK(context, appId, configs.getSdkConfig(), new V2TIMSDKListener() {
        });
    }
}
