package com.meldevel.lib_base;

import android.app.Application;
import android.content.Context;

/**
 * The base library's application part: ProjectApplication builds it by reflection, attaches the
 * base context and calls onCreate. It keeps the context that the library's context-free helpers
 * (SharedPreferencesUtils, ToastUtil) use.
 */
public class SDKApplication extends Application {
    private static Context context;

    public SDKApplication() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getContext returns null until this has run, so the helpers fail if used earlier.
        context = getBaseContext();
    }

    public static Context getContext() {
        return context;
    }
}
