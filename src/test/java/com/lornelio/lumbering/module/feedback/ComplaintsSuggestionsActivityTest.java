/*
 * Fills in and sends the feedback form against the Backend, then checks the stored retroactions
 * record field by field. It also checks that an empty text is refused before anything reaches the
 * server, and that the hotline opens the dialer. chooseType and find work the type picker, a
 * dialog built from the backend's types, by searching its view tree rather than by ids.
 */
package com.lornelio.lumbering.module.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lornelio.backend.Backend;
import com.lornelio.lumbering.MainActivity;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.Screens;
import com.lornelio.lumbering.module.my.MeTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The feedback job: a type from the backend's list, the text and a contact, sent; the hotline. */
@RunWith(RobolectricTestRunner.class)
public class ComplaintsSuggestionsActivityTest {

    @Test
    public void feedbackIsSent() throws Exception {
        Backend backend = Screens.backend();
        MainActivity main = MeTab.logIn("13800000021", "123456");
        Activity feedback = Screens.open(main, R.id.rl_complaints_suggestions, ComplaintsSuggestionsActivity.class);
        assertEquals("意见反馈", Screens.text(feedback, R.id.tv_public_title));
        chooseType(feedback, "商品问题");
        assertEquals("商品问题", Screens.text(feedback, R.id.tv_select_type));
        Screens.type(feedback, R.id.et_content, "板材到货有开裂");
        // The counter shows the typed length out of 300; the seven characters typed give 7.
        assertEquals("已输入7/300", Screens.text(feedback, R.id.tv_nums));
        Screens.type(feedback, R.id.et_mobile, "13800000021");
        Screens.click(feedback, R.id.tv_submit);
        // The screen closes itself once the server has accepted the feedback, so closing is the
        // signal to check the toast and the store.
        Screens.waitUntil("the feedback to be sent", feedback::isFinishing);
        assertEquals("发表成功", Screens.toast());
        // 1201 is the logged-in account; dictDetails holds the id of the chosen type, 2 for the
        // type picked above.
        JSONObject sent = backend.store.find("retroactions", "userId", "1201");
        assertEquals("板材到货有开裂", sent.getString("content"));
        assertEquals("13800000021", sent.getString("contactInformation"));
        assertEquals("2", sent.getString("dictDetails"));
    }

    @Test
    public void emptyTextIsRefused() {
        Backend backend = Screens.backend();
        // Started directly, without a login, because the empty-text check stops the send before
        // any request.
        Activity feedback = Screens.start(ComplaintsSuggestionsActivity.class, new Intent());
        chooseType(feedback, "功能建议");
        Screens.type(feedback, R.id.et_mobile, "13800000021");
        Screens.click(feedback, R.id.tv_submit);
        assertEquals("请输入反馈内容", Screens.toast());
        // settle lets pending work run, so a late close or a late send would be seen by the checks
        // below.
        Screens.settle();
        assertFalse(feedback.isFinishing());
        assertTrue(backend.store.table("retroactions").isEmpty());
    }

    @Test
    public void hotlineOpensTheDialer() {
        Screens.backend();
        Activity feedback = Screens.start(ComplaintsSuggestionsActivity.class, new Intent());
        Screens.click(feedback, R.id.tv_mobile);
        Intent dial = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:000-00000000", dial.getDataString());
    }

    /** Opens the type picker once the types have come and confirms the one named. */
    private static void chooseType(Activity feedback, String name) {
        // Clicking again on each poll retries until the picker shows, as it can open only once the
        // types are there.
        Screens.waitUntil("the feedback types", () -> {
            Screens.click(feedback, R.id.tv_select_type);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        Dialog picker = ShadowDialog.getLatestDialog();
        // The first ListView in the dialog's view tree holds the types.
        ListView list = find(picker.getWindow().getDecorView(), ListView.class, null);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The adapter items are compared as type names, and each row equal to the name is
            // clicked.
            if (name.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
            }
        }
        // The confirm button is found by its text, as the first TextView reading 确定.
        find(picker.getWindow().getDecorView(), TextView.class, "确定").performClick();
        Screens.idle();
    }

    /**
     * Depth-first search that returns the first view of the given type whose text equals text, or
     * null when none matches. text is compared only when not null, and the view is then cast to
     * TextView, so a text may be given only for TextView types.
     */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
