/*
 * Overrides the font scale in a Resources configuration and reapplies it with the current display
 * metrics, ignoring null resources.
 */
package com.lornelio.lumbering.utils;

import android.content.res.Configuration;
import android.content.res.Resources;

public class ExtendUtil {

    public static void configFontScale(Resources resources, float scale) {
        if (null == resources) {
            return;
        }
        // Any exception is swallowed, leaving the scale possibly unapplied without notice.
        try {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = scale;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        } catch (Exception e) {

        }
    }
}
