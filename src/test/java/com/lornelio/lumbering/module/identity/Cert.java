/*
 * Shared steps for the certification tests, each acting on a dialog currently showing and idling
 * or waiting until the app has handled it. waitForUpload waits for the latest dialog to close.
 * choose picks one entry per list column in the latest picker and taps its 确定 button. collect
 * walks a view tree to find the columns and buttons.
 */
package com.lornelio.lumbering.module.identity;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lornelio.lumbering.Screens;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;

/** The certification tests' steps: waiting for an upload, picking options and regions. */
final class Cert {
    private Cert() {
    }

    /** Waits until the screen's waiting dialog (an upload, a submission) has closed. */
    static void waitForUpload() {
        // The latest dialog is taken at call time, so this must be called right after the action
        // that showed the waiting dialog.
        Dialog waiting = ShadowDialog.getLatestDialog();
        Screens.waitUntil("the upload", () -> !waiting.isShowing());
    }

    /** In the picker dialog shown last (options or regions), checks each column's entry and confirms. */
    static void choose(String... entries) {
        Dialog picker = ShadowDialog.getLatestDialog();
        List<ListView> columns = new ArrayList<>();
        // Columns are found in view-tree order, so entries[0] goes to the first ListView,
        // entries[1] to the second, and so on.
        collect(picker.getWindow().getDecorView(), ListView.class, columns);
        for (int c = 0; c < entries.length; c++) {
            ListView column = columns.get(c);
            // If no entry matches, position stays -1; if several match, the last one wins.
            int position = -1;
            for (int i = 0; i < column.getAdapter().getCount(); i++) {
                if (column.getAdapter().getItem(i).toString().equals(entries[c])) {
                    position = i;
                }
            }
            // A null view is passed with the position as the row id, which is enough for the
            // picker's item-click listener.
            column.performItemClick(null, position, position);
        }
        List<TextView> texts = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), TextView.class, texts);
        for (TextView view : texts) {
            // Every TextView reading 确定 is tapped, which confirms the choice.
            if ("确定".contentEquals(view.getText())) {
                view.performClick();
            }
        }
        // Idling lets the picker close and its listener update the form.
        Screens.idle();
    }

    /**
     * Collects views of the type in pre-order, a parent before its children.
     */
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
}
