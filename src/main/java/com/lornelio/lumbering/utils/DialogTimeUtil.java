package com.lornelio.lumbering.utils;

import android.app.Dialog;
import android.content.Context;

import com.lornelio.lumbering.R;

/**
 * The waiting dialog shown while a picture uploads or a form is submitted: a spinner and a short
 * text. The screen closes it from its result callback; touching outside does not.
 */
public class DialogTimeUtil {

    private final Dialog dialog;

    /**
     * The context should be a screen's, since a dialog needs a window to show in.
     */
    public DialogTimeUtil(Context context) {
        dialog = new Dialog(context, R.style.BaseDialogStyle);
        dialog.setContentView(R.layout.dialog_time_loading);
        // Only outside touches are ignored; the back key still cancels it, as the dialog stays
        // cancelable.
        dialog.setCanceledOnTouchOutside(false);
    }

    public void show() {
        dialog.show();
    }

    /**
     * May be called when the dialog is not showing, and from any thread.
     */
    public void dismiss() {
        dialog.dismiss();
    }
}
