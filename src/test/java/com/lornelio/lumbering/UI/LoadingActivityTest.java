/*
 * Drives the splash activity under Robolectric against the Backend from Screens.backend() and
 * checks four ways out of it: the countdown runs out, the countdown text is clicked, the loadings
 * table is empty, or back is pressed. Each countdown test first waits until the countdown text
 * appears, so clicks and clock moves start from a running countdown. Screens.advance then moves
 * time forward so that any pending countdown step can fire. A null from getNextStartedActivity
 * afterwards shows that nothing was launched late or a second time.
 */
package com.lornelio.lumbering.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.lornelio.backend.Backend;
import com.lornelio.lumbering.MainActivity;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.Screens;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The start job: the splash shows the server's image with a countdown, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    @Test
    public void splashCountsDownIntoMainScreen() {
        Screens.backend();
        LoadingActivity splash = Screens.start(LoadingActivity.class, new Intent());
        TextView countdown = splash.findViewById(R.id.tv_loading);
        Screens.waitUntil("the countdown", () -> countdown.getText().toString().endsWith("跳过"));
        // The pattern allows a single digit from 1 to 3, two spaces, then the skip label, so the
        // countdown can start at three at most.
        assertTrue(countdown.getText().toString().matches("[1-3]  跳过"));

        // Three seconds covers the largest value the pattern above allows, so the countdown must
        // have ended by now.
        Screens.advance(Duration.ofSeconds(3));
        // The class name check below needs the explicit component that the launch intent carries.
        Intent next = Screens.nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void skipOpensMainScreenAtOnce() {
        Screens.backend();
        LoadingActivity splash = Screens.start(LoadingActivity.class, new Intent());
        TextView countdown = splash.findViewById(R.id.tv_loading);
        Screens.waitUntil("the countdown", () -> countdown.getText().length() > 0);
        countdown.performClick();
        assertEquals(MainActivity.class.getName(), Screens.nextStarted(splash).getComponent().getClassName());
        // Moving the clock past the whole countdown gives the timer its chance to fire after the
        // click has already opened the main screen.
        Screens.advance(Duration.ofSeconds(3));
        assertNull("a second main screen", shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void noSplashImageOpensMainScreenAtOnce() {
        Backend backend = Screens.backend();
        // Clearing the loadings table leaves no splash image, so the splash must go on at once;
        // the empty countdown text checked below shows the countdown never started.
        backend.store.table("loadings").clear();
        LoadingActivity splash = Screens.start(LoadingActivity.class, new Intent());
        assertEquals(MainActivity.class.getName(), Screens.nextStarted(splash).getComponent().getClassName());
        assertEquals("", ((TextView) splash.findViewById(R.id.tv_loading)).getText().toString());
    }

    /** Back during the countdown closes the splash, and the countdown then opens nothing. */
    @Test
    public void backDuringCountdownOpensNothing() {
        Screens.backend();
        // Built through a controller rather than Screens.start so the test can drive pause, stop
        // and destroy itself after back.
        ActivityController<LoadingActivity> controller = Robolectric.buildActivity(LoadingActivity.class, new Intent()).setup();
        LoadingActivity splash = controller.get();
        TextView countdown = splash.findViewById(R.id.tv_loading);
        Screens.waitUntil("the countdown", () -> countdown.getText().toString().endsWith("跳过"));
        splash.onBackPressed();
        // Taking the activity through to destroy matches what back leads to, and the countdown
        // must not outlive it.
        controller.pause().stop().destroy();
        Screens.advance(Duration.ofSeconds(3));
        assertNull("a main screen after back", shadowOf(splash).getNextStartedActivity());
    }
}
