package com.lornelio.lumbering.utils;

import android.content.Context;

import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.supplier.IdSupplier;

/**
 * Asks the device-identifier SDK (MSA) for the device's ids and hands them to the updater once
 * they arrive; a device without ids never calls it.
 */
public class MiitHelper implements IIdentifierListener {
    private final AppIdsUpdater updater;

    public MiitHelper(AppIdsUpdater updater) {
        this.updater = updater;
    }

    public void getDeviceIds(Context context) {
        // The ids come later through OnSupport; the returned code is only logged.
        int code = MdidSdkHelper.InitSdk(context, true, this);
        LogUtils.LOGE("e", "MdidSdkHelper.InitSdk code=" + code);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        // With no supplier the updater is never called. isSupport is not checked, so ids may
        // arrive empty.
        if (supplier != null && updater != null) {
            updater.OnIdsAvalid(supplier.getOAID(), supplier.getVAID(), supplier.getAAID());
        }
    }

    public interface AppIdsUpdater {
        void OnIdsAvalid(String oaid, String vaid, String aaid);
    }
}
