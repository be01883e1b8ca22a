/*
 * A centered full-width notice dialog from the authorization_dialog layout that shows an optional
 * message passed to the constructor and a single confirm button. onCreate copies the message into
 * tv_user_hint, and taps are forwarded to an OnConfirmListener before the dialog closes.
 */
package com.lornelio.lumbering.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lornelio.lumbering.R;

public class AuthorizationSuceessDialog extends Dialog implements View.OnClickListener {

    private String title;
    private TextView tv_cancel;
    private TextView tv_upload_again;
    private TextView tv_user_hint;
    private OnConfirmListener mOnConfirmListener;
    private Context context;

    /**
     * title may be null or empty; onCreate then leaves the layout's own hint text in place.
     */
    public AuthorizationSuceessDialog(@NonNull Context context,String title) {
        super(context, R.style.BaseDialogStyle);
        this.title = title;
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.authorization_dialog);
        tv_user_hint = findViewById(R.id.tv_user_hint);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_upload_again = findViewById(R.id.tv_upload_again);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        if (!TextUtils.isEmpty(title)) {
            tv_user_hint.setText( title+"");
        }
        // tv_cancel is relabeled as the confirm button, and the second button is removed from the
        // layout with GONE, so it neither shows nor takes space.
        tv_cancel.setText("确认");
        tv_upload_again.setVisibility(View.GONE);
        tv_cancel.setOnClickListener(this);
        tv_upload_again.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Both branches dismiss only when a listener is set; with none, a tap leaves the
                // dialog open.
                if (mOnConfirmListener != null) {
                    mOnConfirmListener.onCancelClick();
                    dismiss();
                }
                break;
            // While tv_upload_again stays GONE it cannot be tapped, so this branch only runs if
            // the view is made visible again.
            case R.id.tv_upload_again:
                if (mOnConfirmListener != null) {
                    mOnConfirmListener.onUploadAgainClick();
                    dismiss();
                }
                break;
        }
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.mOnConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener {
        void onCancelClick();

        void onUploadAgainClick();
    }
}
