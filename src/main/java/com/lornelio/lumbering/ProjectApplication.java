/*
 * Sets up global state for the app and delegates to a second SDKApplication instance.
 * attachBaseContext runs first: it creates that instance by reflection and attaches this app's
 * base context to it through Application's non-public attach method. onCreate then forwards its
 * own onCreate to it. onCreate also publishes this object in static fields, registers activity
 * tracking and builds the GlideUtils that getGlide returns. It initializes the chat, push,
 * verification and crash setup only when the "first_agreement" preference is non-empty. On going
 * to the background, the launcher badge is refreshed from a stored count.
 */
package com.lornelio.lumbering;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jpush.android.api.JPushInterface;

import com.meldevel.lib_base.SDKApplication;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.lornelio.lumbering.utils.ActivityManager;
import com.lornelio.lumbering.utils.BadgerUtil;
import com.lornelio.lumbering.utils.CrashHandler;
import com.lornelio.lumbering.utils.ExtendUtil;
import com.lornelio.lumbering.utils.ForegroundCallbacks;
import com.lornelio.lumbering.utils.GlideUtils;
import com.lornelio.lumbering.utils.LogUtils;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.config.CustomFaceConfig;
import com.tencent.qcloud.tim.uikit.config.GeneralConfig;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

import java.io.File;
import java.lang.reflect.Method;

public class ProjectApplication extends Application {
    private File cacheDir;
    public static GlideUtils utils;
    /**
     * Static handles assigned in onCreate; they are null before it runs.
     */
    public static ProjectApplication bManageApplication;
    public static Context mContext;
    private SDKApplication moduleApplication;


    @Override
    public void onCreate() {
        super.onCreate();
        bManageApplication = this;
        mContext = this;
        registerActivityLifecycleCallbacks(ActivityManager.getInstance());
        // Null when reflection in attachBaseContext failed, in which case the module's onCreate is
        // skipped.
        if (moduleApplication != null) {
            moduleApplication.onCreate();
        }
        utils = new GlideUtils(this.getApplicationContext());
        // Any non-empty stored value enables SDK setup here; otherwise it does not run during
        // onCreate and is left to a call of the public initSdk.
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getStringData("first_agreement"))) {
            initSdk();
        }
        //设置app字体大小不随系统字体大小变化而变化
        ExtendUtil.configFontScale(getResources(), 1.0f);
    }

    private void jiPush() {
        JPushInterface.init(this);
        // 初始化
        JVerificationInterface.setDebugMode(true);
        JVerificationInterface.init(this, new RequestCallback<String>() {
            @Override
            public void onResult(int i, String s) {
                // Only the result code is logged; a failed init does not stop startup.
                LogUtils.LOGE("e", "[init] code = " + i + " result = " + s);
            }

        });
    }


    public void initSdk() {
        TUIKitConfigs configs = TUIKit.getConfigs();
        configs.setSdkConfig(new V2TIMSDKConfig());
        configs.setCustomFaceConfig(new CustomFaceConfig());
        configs.setGeneralConfig(new GeneralConfig());
         // The chat kit starts with default SDK, face and general configs and the TXKEY constant
         // from Contants.
         TUIKit.init(this, Contants.TXKEY, configs);
        initForegroundCallbacks();
        //极光
        jiPush();

        // The crash handler is installed only along this path, so it is absent until initSdk runs.
        CrashHandler.getInstance().init(getApplicationContext());
        LogUtils.LOGE("e", "");

    }

    /**
     * Repeats only the push and verification setup, without chat or crash handling.
     */
    public void jiPushFresh(){
        jiPush();
        Log.e("e", "[onCommandResult platform] jiPushFresh");
    }


    private void preLogin() {
        JVerificationInterface.preLogin(mContext, 5000, new PreLoginListener() {
            @Override
            public void onResult(int code, String message) {
                LogUtils.LOGE("e", "[" + code + "]preLogin message=" + message);
                // Only code 7000 stores "success" under "preLogin"; other codes leave any earlier
                // value in place. The request times out after 5000 ms.
                if (code == 7000) {
                    SharedPreferencesUtils.saveString("preLogin", "success");
                }
            }
        });
    }


    private void initForegroundCallbacks() {
        ForegroundCallbacks.init(this);
           ForegroundCallbacks.get().addListener(new ForegroundCallbacks.Listener() {
            @Override
            public void onBecameForeground() {
                LogUtils.LOGE("e", "当前程序切换到前台");
            }

            @Override
            public void onBecameBackground() {
                LogUtils.LOGE("e", "当前程序切换到后台");
                // The IM counter is reset to "0", and the badge is set from newsNumAngle alone. A
                // missing or empty value gives 0, and a non-numeric value makes parseInt throw
                // NumberFormatException.
                SharedPreferencesUtils.saveString("newsImNumAngle", String.valueOf(0));
                int num = 0;
                if (!TextUtils.isEmpty(SharedPreferencesUtils.getStringData("newsNumAngle"))) {
                    num = Integer.parseInt(SharedPreferencesUtils.getStringData("newsNumAngle"));
                }
                BadgerUtil mBadgerUtil = new BadgerUtil();
                LogUtils.LOGE("e", "manufacturer=" + "onBecameBackground ");
                BadgerUtil.addBadger(getApplicationContext(), num);
            }
        });
    }

    /**
     * Returns null until onCreate has run. The adapters' convert methods call load on it.
     */
    public static GlideUtils getGlide() {
        return utils;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so the module instance exists by the time
        // onCreate forwards to it.
        moduleApplication = (SDKApplication) getModuleApplicationInstance(this);
        try {
            // attach is looked up on Application and invoked on the module instance with this
            // app's base context. Any reflection failure is only printed, which can leave the
            // instance created but unattached.
            Method attach = Application.class.getDeclaredMethod("attach", Context.class);
            if (attach != null) {
                attach.setAccessible(true);
                attach.invoke(moduleApplication, getBaseContext());
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * 反射Application实例
     * @param context 上下文
     * @return 返回application
     */
    private Object getModuleApplicationInstance(Context context) {
        try {
            // The instance is created at most once, and later calls return the cached one.
            // newInstance needs an accessible no-argument constructor; if creation fails, the
            // result stays null.
            if (moduleApplication == null) {
                ClassLoader classLoader = context.getClassLoader();
                if (classLoader != null) {
                    Class clazz = classLoader.loadClass(SDKApplication.class.getName());
                    if (clazz != null) {
                        moduleApplication = (SDKApplication) clazz.newInstance();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return moduleApplication;
    }


    /**
     * The same object as bManageApplication, typed as Context; null before onCreate.
     */
    public static Context getContext() {
        return mContext;
    }
}
