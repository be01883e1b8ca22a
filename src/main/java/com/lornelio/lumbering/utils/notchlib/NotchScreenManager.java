/*
 * Implements INotchScreen as one eagerly created singleton. setDisplayInNotch changes the window's
 * cutout mode on Android 9 and later and does nothing on older systems. getNotchInfo answers on
 * the main thread through a post on the decor view. hasNotch is derived from whether any bounding
 * rectangle was found, so older systems and windows without insets report false with an empty
 * list.
 */
package com.lornelio.lumbering.utils.notchlib;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.util.ArrayList;

/**
 * Notch handling through the platform's display-cutout API (Android 9 and later); older
 * systems report no notch.
 */
public class NotchScreenManager implements INotchScreen {

    private static final NotchScreenManager INSTANCE = new NotchScreenManager();

    private NotchScreenManager() {
    }

    public static NotchScreenManager getInstance() {
        return INSTANCE;
    }

    @Override
    public void setDisplayInNotch(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // Short-edges mode lets content draw into cutouts on the screen's short edges in both
            // orientations. setAttributes is needed for the changed params to take effect.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(lp);
        }
    }

    /**
     * The cutout is known once the window is attached, so the answer comes after the decor view
     * has been laid out (posted), not during onCreate.
     */
    @Override
    public void getNotchInfo(Activity activity, NotchScreenCallback callback) {
        final View decorView = activity.getWindow().getDecorView();
        decorView.post(new Runnable() {
            @Override
            public void run() {
                NotchScreenInfo info = new NotchScreenInfo();
                info.notchRects = new ArrayList<>();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    WindowInsets insets = decorView.getRootWindowInsets();
                    // Root insets are null while the view is not attached, and that case is
                    // treated as no cutout.
                    DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
                    if (cutout != null) {
                        for (Rect rect : cutout.getBoundingRects()) {
                            info.notchRects.add(rect);
                        }
                    }
                }
                info.hasNotch = !info.notchRects.isEmpty();
                callback.onResult(info);
            }
        });
    }
}
