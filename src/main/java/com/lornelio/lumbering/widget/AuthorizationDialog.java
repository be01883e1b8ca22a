package com.lornelio.lumbering.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lornelio.lumbering.R;

/**
 * The certification-failure dialog: the server's reason with "取消" and "重新上传" (upload again).
 * It is the two-button form of AuthorizationSuceessDialog (same layout, constructor and
 * listener), which shows only a confirm button.
 */
public class AuthorizationDialog extends AuthorizationSuceessDialog {

    public AuthorizationDialog(@NonNull Context context, String title) {
        // The parent takes the server's reason as title and sets up the layout and listener.
        super(context, title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The parent sets the content view here, so the views below can be found only after this
        // call.
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_cancel)).setText("取消");
        // Only this form shows the shared layout's upload-again button.
        findViewById(R.id.tv_upload_again).setVisibility(View.VISIBLE);
    }

    /**
     * The parent's listener under this class's name, so callers can write
     * AuthorizationDialog.OnConfirmListener; it adds no methods.
     */
    public interface OnConfirmListener extends AuthorizationSuceessDialog.OnConfirmListener {
    }
}
