/*
 * Shows a centered, full-width dialog from the after_sale_dialog layout whose only interactive
 * control is tv_know. Tapping it reports onCloseClick to the listener registered through
 * setOnConfirmListener and then closes the dialog.
 */
package com.lornelio.lumbering.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.lumbering.R;

public class AfterSalesDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private TextView tv_know;
    private ImageView iv_certifcation;
    private OnConfirmListener mOnConfirmListener;
    private String title;
    private int index;

    public AfterSalesDialog(Context context) {
        super(context, R.style.BaseDialogStyle);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViewById only finds views after setContentView has inflated the layout, so these
        // lookups must stay below it.
        setContentView(R.layout.after_sale_dialog);
        iv_certifcation = findViewById(R.id.iv_certifcation);
        tv_know = findViewById(R.id.tv_know);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window is stretched to the screen width and sized to its content height, matching
        // the centering set just above.
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        tv_know.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_know:
                // Dismissal sits inside the null check, so without a listener the tap does nothing
                // and the dialog stays open.
                if (mOnConfirmListener != null) {
                    mOnConfirmListener.onCloseClick();
                    dismiss();
                }
                break;
        }
    }

  

    /**
     * onClick reads this field at tap time, so the listener can be set before or after the dialog
     * is shown.
     */
    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.mOnConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener {
        void onCloseClick();
      
    }
}
