package com.lornelio.lumbering.module.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.lumbering.MainActivity;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.Screens;
import com.lornelio.lumbering.UI.AccountActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.meldevel.lib_base.widget.RefreshView;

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

/** The me-tab tests' steps: logging in to the me tab, opening its screens, picking pictures, reading lists. */
public final class MeTab {
    private MeTab() {
    }

    /** Logs in through the login screen and shows the me tab once it holds the user's data. */
    public static MainActivity logIn(String phone, String pwd) throws Exception {
        AccountActivity login = Screens.start(AccountActivity.class, new Intent());
        type(login, R.id.ed_phone, phone);
        type(login, R.id.ed_pwd, pwd);
        login.findViewById(R.id.cb_agreement).performClick();
        login.findViewById(R.id.bt_loging).performClick();
        MainActivity main = (MainActivity) Screens.follow(Screens.nextStarted(login));
        show(main);
        // a first showing asks twice (resumed and shown): both answers in
        Screens.settle();
        return main;
    }

    /** Shows the me tab (again: it reloads the user's data) and waits for the user's name. */
    public static void show(MainActivity main) {
        main.findViewById(R.id.rb_home).performClick();
        main.findViewById(R.id.rb_my).performClick();
        TextView name = main.findViewById(R.id.tv_username);
        name.setText("");
        Screens.waitUntil("the me tab's user data", () -> name.getText().length() > 0);
        Screens.idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Screens.idle();
    }

    /** Clicks, checks which screen the click starts and starts it. */
    public static Activity open(Activity activity, int id, Class<? extends Activity> expected) throws Exception {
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
    public static void returnResult(Activity finished) {
        Object[] from = opened.remove(finished);
        Screens.waitUntil("the screen to finish", finished::isFinishing);
        shadowOf((Activity) from[0]).receiveResult((Intent) from[1], shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        Screens.idle();
    }

    /**
     * Clicks the view that opens the picture selector and answers as the selector does: a copy of
     * one of the stand-in's images in the intent PictureSelector.putIntentResult builds.
     */
    public static void pickPicture(Activity activity, int id, String image) throws Exception {
        // the selector ignores a second opening within 800 ms (DoubleUtils)
        Thread.sleep(850);
        click(activity, id);
        Intent selector = Screens.nextStarted(activity);
        assertEquals(PictureSelectorActivity.class.getName(), selector.getComponent().getClassName());
        File picture = File.createTempFile("picked", ".png");
        picture.deleteOnExit();
        Files.copy(Paths.get("stubs/backend/files", image), picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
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
    public static boolean serves(String url, String image) {
        try (InputStream in = new URL(url).openStream()) {
            return Arrays.equals(Files.readAllBytes(Paths.get("stubs/backend/files", image)), in.readAllBytes());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Taps the view with the id in a list's row. */
    public static void clickInRow(RefreshView list, int position, int viewId) {
        RecyclerView recycler = list.getRecyclerView();
        recycler.scrollToPosition(position);
        Screens.idle();
        android.view.View row = recycler.findViewHolderForAdapterPosition(position).itemView;
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
        Screens.idle();
    }

    /** A text of the dialog shown last. */
    public static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    public static void clickInDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        Screens.idle();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
