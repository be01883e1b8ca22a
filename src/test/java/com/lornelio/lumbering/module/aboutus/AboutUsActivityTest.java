/*
 * Opens the me tab of MainActivity, follows the about-us row into AboutUsActivity, and checks its
 * visible text for the title, the app name and the version line. Each assertion passes the whole
 * text as its message, so a failure shows what was on screen.
 */
package com.lornelio.lumbering.module.aboutus;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.lornelio.lumbering.MainActivity;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The about job from the me tab: the app's name and version, as the package gives them. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Test
    public void showsNameAndVersion() throws Exception {
        Screens.backend();
        MainActivity main = Screens.start(MainActivity.class, new Intent());
        main.findViewById(R.id.rb_my).performClick();
        Activity about = Screens.open(main, R.id.rl_aboutus, AboutUsActivity.class);
        String texts = Screens.texts(about);
        assertTrue(texts, texts.contains("关于我们"));
        assertTrue(texts, texts.contains("木业"));
        assertTrue(texts, texts.contains("版本号 V1.0.0"));
    }
}
