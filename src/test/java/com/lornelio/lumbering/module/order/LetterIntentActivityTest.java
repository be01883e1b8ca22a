/*
 * Starts LetterIntentActivity directly with an orderId and a timeLeft extra in milliseconds. It
 * checks the countdown label and the agree and refuse buttons while time is left, after the time
 * runs out, and when none is left from the start.
 */
package com.lornelio.lumbering.module.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.lornelio.lumbering.R;
import com.lornelio.lumbering.Screens;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The letter of intent can be signed while its time runs; then it can't. */
@RunWith(RobolectricTestRunner.class)
public class LetterIntentActivityTest {

    @Test
    public void countdownEndsTheSigning() {
        Screens.backend();
        LetterIntentActivity screen = Screens.start(LetterIntentActivity.class,
                new Intent().putExtra("timeLeft", "3723000").putExtra("orderId", "1"));
        TextView left = screen.findViewById(R.id.tv_time_left);
        // 3723000 ms is 1 hour, 2 minutes and 3 seconds, so the label begins with 1:02:0. The
        // prefix leaves the last seconds digit open in case a second passes before the read. The
        // label itself is the failure message.
        assertTrue(left.getText().toString(), left.getText().toString().startsWith("剩余签署时间 1:02:0"));
        assertTrue(screen.findViewById(R.id.tv_agree).isEnabled());

        // Advancing one second past the full 3723000 ms makes sure the countdown has reached zero.
        Screens.advance(Duration.ofMillis(3723000 + 1000));
        assertEquals("签署时间已过", left.getText().toString());
        assertFalse(screen.findViewById(R.id.tv_agree).isEnabled());
        assertFalse(screen.findViewById(R.id.tv_refuse).isEnabled());
    }

    @Test
    public void noTimeLeftCannotBeSigned() {
        Screens.backend();
        LetterIntentActivity screen = Screens.start(LetterIntentActivity.class,
                new Intent().putExtra("timeLeft", "0").putExtra("orderId", "1"));
        // With timeLeft "0" the label shows the expired text at once, and agreeing is disabled
        // without advancing any time.
        assertEquals("签署时间已过", ((TextView) screen.findViewById(R.id.tv_time_left)).getText().toString());
        assertFalse(screen.findViewById(R.id.tv_agree).isEnabled());
    }
}
