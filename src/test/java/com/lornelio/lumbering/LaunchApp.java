/*
 * Runs the installed app's launch path end to end under Robolectric and prints the shown texts of
 * each screen instead of asserting. First the splash screen, then the main screen it opens, then
 * each bottom tab in turn.
 */
package com.lornelio.lumbering;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Not a test (surefire skips the name): `mvn -q test -Dtest=LaunchApp` starts the backend
 * stand-in, launches the manifest's MAIN/LAUNCHER activity under Robolectric, lets the splash run
 * into the main screen and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        System.out.println("== backend stand-in at " + Screens.backend().url());
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Screens.follow(launch);
        // The splash either finishes or shows something once the server's answer has run on the
        // main thread.
        Screens.waitUntil("the splash's answer", () -> splash.isFinishing() || !Screens.texts(splash).isEmpty());
        print(splash);
        // Moves the main looper's clock on so the splash's delayed move to the main screen fires.
        Screens.advance(Duration.ofSeconds(3));
        Activity main = Screens.follow(Screens.nextStarted(splash));
        print(main);
        RadioGroup bar = main.findViewById(R.id.rg_tab);
        for (int i = 0; i < bar.getChildCount(); i++) {
            RadioButton tab = (RadioButton) bar.getChildAt(i);
            try {
                tab.performClick();
                Screens.settle();
                System.out.println("== tab " + tab.getText() + " shows:");
                System.out.print(Screens.texts(main));
            } catch (RuntimeException e) {
                System.out.println("== tab " + tab.getText() + " failed: " + e);
            }
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getName() + " shows:");
        System.out.print(Screens.texts(activity));
    }
}
