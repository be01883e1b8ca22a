/*
 * Installs itself once as the default uncaught-exception handler and keeps the handler it
 * replaces. On a crash it appends the stack trace to crash.log under getFilesDir, then calls the
 * earlier handler so the usual crash handling still follows.
 */
package com.lornelio.lumbering.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * Writes an uncaught exception's stack trace to crash.log in the app's files, then hands it on to
 * the handler that was there before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler previous;
    private Context context;

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // A second init is ignored, so the handler is never installed over itself, which would
        // make previous point back to this instance.
        if (this.context != null) {
            return;
        }
        this.context = context;
        // previous must be read before the replacement; once this instance is installed,
        // getDefaultUncaughtExceptionHandler would return this instance.
        previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // The writer opens in append mode, so traces from successive crashes collect in one file;
        // try-with-resources closes it before the chaining step.
        try (PrintWriter out = new PrintWriter(new FileWriter(new File(context.getFilesDir(), "crash.log"), true))) {
            throwable.printStackTrace(out);
        } catch (Exception e) {
            Log.e("CrashHandler", "crash log not written", e);
        }
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
