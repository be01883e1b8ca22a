package com.lornelio.lumbering.module.identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.lornelio.lumbering.R;
import com.lornelio.lumbering.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Editing the shop introduction from "my certification info": the text comes in and goes back as
 * "introduction" with result code 1509.
 */
@RunWith(RobolectricTestRunner.class)
public class IntroductionActivityTest {

    @Test
    public void saveReturnsTheIntroduction() {
        IntroductionActivity screen = Screens.start(IntroductionActivity.class,
                new Intent().putExtra("introduction", "老店"));
        EditText content = screen.findViewById(R.id.et_content);
        assertEquals("老店", content.getText().toString());

        // The surrounding spaces check that the saved text is trimmed.
        content.setText("  专营进口松木  ");
        screen.findViewById(R.id.tv_right).performClick();
        // lets ButterKnife's click guard (a static flag) open again before the next test
        Screens.idle();
        assertTrue(screen.isFinishing());
        // 1509 is the result code the caller reads the introduction under.
        assertEquals(1509, shadowOf(screen).getResultCode());
        assertEquals("专营进口松木", shadowOf(screen).getResultIntent().getStringExtra("introduction"));
    }

    @Test
    public void blankIntroductionIsNotSaved() {
        IntroductionActivity screen = Screens.start(IntroductionActivity.class, new Intent());
        ((EditText) screen.findViewById(R.id.et_content)).setText("   ");
        screen.findViewById(R.id.tv_right).performClick();
        // lets ButterKnife's click guard (a static flag) open again before the next test
        Screens.idle();
        assertFalse(screen.isFinishing());
    }
}
