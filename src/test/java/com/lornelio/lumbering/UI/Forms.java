package com.lornelio.lumbering.UI;

import android.app.Activity;
import android.widget.CheckBox;

import com.lornelio.backend.Backend;
import com.lornelio.lumbering.Screens;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;

import org.robolectric.shadows.ShadowToast;

/** Filling in and sending the account screens' forms, and what they answer. */
final class Forms {
    private Forms() {
    }

    static void agree(Activity activity) {
        ((CheckBox) activity.findViewById(com.lornelio.lumbering.R.id.cb_agreement)).setChecked(true);
    }

    /** Waits for a toast with the text (answers arrive on other threads). */
    static void waitForToast(String text) {
        Screens.waitUntil("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Asks the screen for a code (its button) and returns the code the backend "sent" to the phone or address. */
    static String requestCode(Backend backend, Activity activity, int button, String to) {
        Screens.click(activity, button);
        Screens.waitUntil("a code for " + to, () -> backend.store.find("codes", "to", to) != null);
        return backend.store.find("codes", "to", to).getString("code");
    }

    /** Waits until the backend holds a usage record of the type (HttpTimeStatisticss). */
    static void waitForStatistics(Backend backend, String type) {
        Screens.waitUntil("usage statistics " + type, () -> Screens.rows(backend, "timeStatisticss").stream()
                .anyMatch(row -> type.equals(row.getString("statisticsType"))));
    }

    static String token() {
        return SharedPreferencesUtils.getStringData("muyetoken");
    }
}
