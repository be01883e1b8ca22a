/*
 * Presents a three-action menu for acting on a user: toggle a mute state, kick the user out, or
 * cancel. Every constructor calls init, which inflates the layout, so the views exist right after
 * construction and setIsDisable can be called before show. The text of tvDisable is the only
 * record of the current state, and onClick compares it to decide which DisableListener method to
 * call.
 */
package com.lornelio.lumbering.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.lornelio.lumbering.R;

public class DisableDialog extends Dialog implements View.OnClickListener {

    private DisableListener listener;
    private TextView tvDisable;

    public DisableDialog(Context context) {
        super(context);
        init();
    }

    public DisableDialog(Context context, int resid) {
        super(context, resid);
        init();
    }

    protected DisableDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_disable);

        tvDisable = findViewById(R.id.tv_disable);

        tvDisable.setOnClickListener(this);
        findViewById(R.id.tv_kickout).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The disable and kick-out taps do not dismiss the dialog, so the caller must close it;
        // only tv_cancel dismisses here.
        switch (v.getId()) {
            case R.id.tv_disable:
                if (listener != null) {
                    // Any label other than this exact string, including the one set by
                    // setIsDisable(true), leads to cancelDisableUser.
                    if (tvDisable.getText().toString().equals("禁言")) {
                        listener.disableUser();
                    } else {
                        listener.cancelDisableUser();
                    }
                }
                break;
            case R.id.tv_kickout:
                if (listener != null) {
                    listener.kickoutUser();
                }
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    public void setListener(DisableListener l) {
        listener = l;
    }

    public void setIsDisable(boolean disable) {
        tvDisable.setText(disable ? "取消禁言" : "禁言");
    }

    public interface DisableListener {
        void disableUser();
        void cancelDisableUser();
        void kickoutUser();
    }

}
