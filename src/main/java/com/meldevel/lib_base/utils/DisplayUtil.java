/*
 * Converts between dp, sp and pixels using the given context's display metrics, and reads screen
 * and view sizes.
 */
package com.meldevel.lib_base.utils;

import android.content.Context;
import android.view.View;

public class DisplayUtil {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest whole number; for
        // example, 10dp at density 2.75 gives 27.5 + 0.5 = 28px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2sp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * Screen width in dp.
     */
    public static int getScreenWidth(Context context) {
        return (int) (getScreenWidthPixels(context) / context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Screen height in pixels.
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The view's measured width and height, measuring it first.
     */
    public static int[] getViewWidthAndHeight(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Measuring with UNSPECIFIED in both directions gives the size the view asks for, ignoring
        // any parent limit, and it replaces the view's previous measurement.
        view.measure(spec, spec);
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }
}
