/*
 * Static helpers for toasts, touch areas, app-wide resources and input checks. Toasts always use
 * the application context, so a screen that is closing is not held by a pending toast. Off the
 * main thread, a toast is posted through a handler on the main looper. Resources and drawables
 * come from ProjectApplication's context rather than a screen's.
 */
package com.lornelio.lumbering.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.lornelio.lumbering.ProjectApplication;
import com.meldevel.lib_base.utils.DisplayUtil;

import java.util.regex.Pattern;

public class UIUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Shows a short toast; called off the main thread, it is posted there.
     */
    public static void showToast(Context context, String msg) {
        Context app = context.getApplicationContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(() -> Toast.makeText(app, msg, Toast.LENGTH_SHORT).show());
        }
    }

    /**
     * Widens the view's touch area by expandDp on every side (through its parent).
     */
    public static void setTouchDelegate(int expandDp, View view) {
        View parent = (View) view.getParent();
        if (parent == null) {
            return;
        }
        // Posting waits until after the current layout pass, so getHitRect reads the child's
        // laid-out bounds instead of an empty rect.
        parent.post(() -> {
            Rect bounds = new Rect();
            view.getHitRect(bounds);
            int px = DisplayUtil.dp2px(view.getContext(), expandDp);
            // Negative insets grow the rect. With expandDp 10 at density 3, px is 30, so a 100 by
            // 100 hit rect becomes 160 by 160.
            bounds.inset(-px, -px);
            // A parent holds only one delegate, so a second call for another child of the same
            // parent replaces this one.
            parent.setTouchDelegate(new TouchDelegate(bounds, view));
        });
    }

    public static Resources getResources() {
        return ProjectApplication.getContext().getResources();
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(ProjectApplication.getContext(), resId);
    }

    /**
     * A mainland mobile number: 11 digits starting with 1 and 3-9.
     */
    public static boolean isMobileNumber(String number) {
        return !TextUtils.isEmpty(number) && Pattern.matches("^1[3-9]\\d{9}$", number);
    }

    public static boolean isEmail(String email) {
        return !TextUtils.isEmpty(email) && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
    }

    /**
     * True when the password holds no Chinese characters.
     */
    public static boolean isChnPwd(String password) {
        return password != null && !Pattern.compile("[\\u4e00-\\u9fa5]").matcher(password).find();
    }
}
