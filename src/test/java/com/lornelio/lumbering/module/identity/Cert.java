package com.lornelio.lumbering.module.identity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lornelio.lumbering.MainActivity;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.Screens;
import com.lornelio.lumbering.UI.AccountActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The certification tests' steps: logging in to the me tab, picking pictures and regions, returning results. */
final class Cert {
    private Cert() {
    }

    /** Logs in through the login screen and opens the me tab, once it shows the user's data. */
    static MainActivity meTab(String phone, String pwd) throws Exception {
        AccountActivity login = Screens.start(AccountActivity.class, new Intent());
        type(login, R.id.ed_phone, phone);
        type(login, R.id.ed_pwd, pwd);
        login.findViewById(R.id.cb_agreement).performClick();
        login.findViewById(R.id.bt_loging).performClick();
        MainActivity main = (MainActivity) Screens.follow(Screens.nextStarted(login));
        main.findViewById(R.id.rb_my).performClick();
        waitForEntry(main);
        // a first showing asks twice (resumed and shown): both answers in
        Screens.settle();
        return main;
    }

    /** Shows the me tab again (another tab, then me): it reloads the user's data. */
    static void showMeTabAgain(MainActivity main) {
        main.findViewById(R.id.rb_home).performClick();
        main.findViewById(R.id.rb_my).performClick();
        waitForEntry(main);
    }

    private static void waitForEntry(MainActivity main) {
        TextView name = main.findViewById(R.id.tv_username);
        name.setText("");
        Screens.waitUntil("the me tab's user data", () -> name.getText().length() > 0);
        Screens.idle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Screens.idle();
    }

    /** Clicks, checks which screen the click starts and starts it. */
    static Activity open(Activity activity, int id, Class<? extends Activity> expected) throws Exception {
        click(activity, id);
        Intent intent = Screens.nextStarted(activity);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        Activity next = Screens.follow(intent);
        opened.put(next, new Object[]{activity, intent});
        return next;
    }

    /** each screen open() started: the screen that started it and the intent */
    private static final Map<Activity, Object[]> opened = new IdentityHashMap<>();

    /** Hands the finished screen's result to the screen that opened it. */
    static void returnResult(Activity finished) {
        Object[] from = opened.remove(finished);
        Screens.waitUntil("the screen to finish", finished::isFinishing);
        shadowOf((Activity) from[0]).receiveResult((Intent) from[1], shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        Screens.idle();
    }

    /**
     * Clicks the view that opens the picture selector and answers as the selector does: one
     * picture (a copy of one of the stand-in's images) in the intent PictureSelector.putIntentResult
     * builds.
     */
    static void pickPicture(Activity activity, int id, String image) throws Exception {
        // the selector ignores a second opening within 800 ms (DoubleUtils)
        Thread.sleep(850);
        click(activity, id);
        Intent selector = Screens.nextStarted(activity);
        assertEquals(PictureSelectorActivity.class.getName(), selector.getComponent().getClassName());
        File picture = File.createTempFile("picked", ".png");
        picture.deleteOnExit();
        Files.copy(Paths.get("stubs/backend/files", image), picture.toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getAbsolutePath());
        media.setRealPath(picture.getAbsolutePath());
        media.setMimeType("image/png");
        List<LocalMedia> result = new ArrayList<>();
        result.add(media);
        shadowOf(activity).receiveResult(selector, Activity.RESULT_OK, PictureSelector.putIntentResult(result));
        Screens.idle();
    }

    /** Whether the file the URL serves is the stand-in's image of that name. */
    static boolean serves(String url, String image) {
        try (InputStream in = new URL(url).openStream()) {
            return Arrays.equals(Files.readAllBytes(Paths.get("stubs/backend/files", image)), in.readAllBytes());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Waits until the screen's waiting dialog (an upload, a submission) has closed. */
    static void waitForUpload() {
        Dialog waiting = ShadowDialog.getLatestDialog();
        Screens.waitUntil("the upload", () -> !waiting.isShowing());
    }

    /** In the picker dialog shown last (options or regions), checks each column's entry and confirms. */
    static void choose(String... entries) {
        Dialog picker = ShadowDialog.getLatestDialog();
        List<ListView> columns = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), ListView.class, columns);
        for (int c = 0; c < entries.length; c++) {
            ListView column = columns.get(c);
            int position = -1;
            for (int i = 0; i < column.getAdapter().getCount(); i++) {
                if (column.getAdapter().getItem(i).toString().equals(entries[c])) {
                    position = i;
                }
            }
            column.performItemClick(null, position, position);
        }
        List<TextView> texts = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), TextView.class, texts);
        for (TextView view : texts) {
            if ("确定".contentEquals(view.getText())) {
                view.performClick();
            }
        }
        Screens.idle();
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    /** A text of the dialog shown last ("" when that dialog has no such view). */
    static String dialogText(int id) {
        TextView view = ShadowDialog.getLatestDialog().findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    static void clickInDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        Screens.idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
