package com.lornelio.lumbering.module.aboutus;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lornelio.lumbering.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The about job: the app's name and version, as the package gives them. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Test
    public void showsNameAndVersion() {
        String texts = Screens.texts(Screens.start(AboutUsActivity.class, new Intent()));
        assertTrue(texts, texts.contains("关于我们"));
        assertTrue(texts, texts.contains("木业"));
        assertTrue(texts, texts.contains("版本号 V1.0.0"));
    }
}
