/*
 * Stand-in for the MSA device-identifier SDK (com.bun.miitmdid, OAID; no registry serves it and
 * device ids are not rebuilt here): this device offers no ids.
 */
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.content.ContextKeeper;

public class MdidSdkHelper {

    /**
     * Keeps the application context and answers that the device gives no ids: the listener is not
     * called.
     */
    public static int InitSdk(Context context, boolean debug, IIdentifierListener listener) {
        ContextKeeper.keep(context);
        return ErrorCode.INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
