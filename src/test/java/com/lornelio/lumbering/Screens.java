package com.lornelio.lumbering;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lornelio.backend.Backend;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * What the tests and the start command share: the backend stand-in, starting and following
 * screens, waiting for the answers that arrive on the main thread, and reading a screen's texts;
 * and the tests' steps on a screen: typing, clicking, opening the next screen and handing its
 * result back, picking pictures, the dialog and the toast shown last.
 */
public final class Screens {
    private Screens() {
    }

    /** The backend stand-in, back at its seed data, with the app pointed at it. */
    public static Backend backend() {
        Backend backend = Backend.shared();
        backend.reset();
        return backend;
    }

    /** A copy of a backend table, taken while no request changes it. */
    public static List<com.alibaba.fastjson.JSONObject> rows(Backend backend, String table) {
        synchronized (backend.store) {
            return new ArrayList<>(backend.store.table(table));
        }
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Runs what is due on the main thread. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main thread's clock run on (timers). */
    public static void advance(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Lets the requests in flight answer (a short wait on the main thread). */
    public static void settle() {
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main thread until the condition holds (requests answer on other threads). */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The screen the activity started last, waiting for it; the intent is consumed. */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitUntil("a screen started by " + activity.getClass().getSimpleName(),
                () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the screen that the intent names. */
    @SuppressWarnings("unchecked")
    public static Activity follow(Intent intent) throws ClassNotFoundException {
        return start((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** The shown texts of a screen, one per line. */
    public static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Clicks, checks which screen the click starts and starts it. */
    public static Activity open(Activity activity, int id, Class<? extends Activity> expected) throws Exception {
        return open(activity, activity.findViewById(id), expected);
    }

    /** Clicks the view, checks which screen the click starts and starts it. */
    public static Activity open(Activity from, View view, Class<? extends Activity> expected) throws Exception {
        view.performClick();
        idle();
        Intent intent = nextStarted(from);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        Activity next = follow(intent);
        opened.put(next, new Object[]{from, intent});
        return next;
    }

    /** each screen open() started: the screen that started it and the intent */
    private static final Map<Activity, Object[]> opened = new IdentityHashMap<>();

    /** Hands the finished screen's result to the screen that opened it. */
    public static void returnResult(Activity finished) {
        Object[] from = opened.remove(finished);
        waitUntil("the screen to finish", finished::isFinishing);
        shadowOf((Activity) from[0]).receiveResult((Intent) from[1], shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        idle();
    }

    /**
     * Clicks the view that opens the picture selector and answers as the selector does: the
     * picked files (copies of the stand-in's images, or a made-up video) in the intent
     * PictureSelector.putIntentResult builds.
     */
    public static void pickPicture(Activity activity, View view, String mimeType, String... images) throws Exception {
        // the selector ignores a second opening within 800 ms (DoubleUtils)
        Thread.sleep(850);
        view.performClick();
        idle();
        Intent selector = nextStarted(activity);
        assertEquals(PictureSelectorActivity.class.getName(), selector.getComponent().getClassName());
        List<LocalMedia> result = new ArrayList<>();
        for (String image : images) {
            File file = File.createTempFile("picked", image.substring(image.lastIndexOf('.')));
            file.deleteOnExit();
            Path source = Paths.get("stubs/backend/files", image);
            Files.write(file.toPath(), Files.exists(source) ? Files.readAllBytes(source) : image.getBytes(StandardCharsets.UTF_8));
            LocalMedia media = new LocalMedia();
            media.setPath(file.getAbsolutePath());
            media.setRealPath(file.getAbsolutePath());
            media.setMimeType(mimeType);
            result.add(media);
        }
        shadowOf(activity).receiveResult(selector, Activity.RESULT_OK, PictureSelector.putIntentResult(result));
        idle();
    }

    /** The same with the view of the id, for one of the stand-in's PNG images. */
    public static void pickPicture(Activity activity, int id, String image) throws Exception {
        pickPicture(activity, activity.findViewById(id), "image/png", image);
    }

    /** Whether the file the URL serves is the stand-in's image of that name. */
    public static boolean serves(String url, String image) {
        try (InputStream in = new URL(url).openStream()) {
            return Arrays.equals(Files.readAllBytes(Paths.get("stubs/backend/files", image)), in.readAllBytes());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A text of the dialog shown last ("" when that dialog has no such view). */
    public static String dialogText(int id) {
        TextView view = ShadowDialog.getLatestDialog().findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /** Clicks a view of the dialog shown last. */
    public static void clickInDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
