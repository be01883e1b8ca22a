package com.lornelio.lumbering.utils.notchlib;

import android.app.Activity;
import android.graphics.Rect;

import java.util.List;

/**
 * Notch (display cutout) handling for full-screen pages.
 */
public interface INotchScreen {

    /**
     * Lets the window's content extend into the cutout area.
     */
    void setDisplayInNotch(Activity activity);

    /**
     * Reports through callback whether the screen has a cutout and where.
     */
    void getNotchInfo(Activity activity, NotchScreenCallback callback);

    interface NotchScreenCallback {
        /**
         * NotchScreenManager never passes null here.
         */
        void onResult(NotchScreenInfo notchScreenInfo);
    }

    class NotchScreenInfo {
        /**
         * Defaults to false; NotchScreenManager sets it from whether notchRects is empty.
         */
        public boolean hasNotch;
        /** The cutout rectangles in window coordinates; empty without a notch. */
        public List<Rect> notchRects;
    }
}
