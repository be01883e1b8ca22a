package com.lornelio.lumbering.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lornelio.lumbering.R;

/**
 * The share sheet at the bottom of the screen: WeChat friends, WeChat moments, cancel. It only
 * reports the choice; the screen stores the title, text and image in preferences and starts
 * WXEntryActivity with flag "2" (friends) or "1" (moments) and the page's shareWxUrl.
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

    private OnConfirmListener mOnConfirmListener;

    public ShareDialog(Context context) {
        super(context, R.style.BaseDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_dialog);
        Window dialogWindow = getWindow();
        // Bottom gravity with a MATCH_PARENT width makes this a full-width sheet on the screen's
        // lower edge.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        findViewById(R.id.tv_share_wx).setOnClickListener(this);
        findViewById(R.id.tv_share_circle).setOnClickListener(this);
        findViewById(R.id.tv_share_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The sheet closes on every choice, with or without a listener.
        dismiss();
        if (mOnConfirmListener == null) {
            return;
        }
        // tv_share_cancel has no case here, so it only closes the sheet and the listener hears
        // nothing.
        switch (view.getId()) {
            case R.id.tv_share_wx:
                // The listener runs after dismiss has been requested, so it cannot rely on the
                // sheet still showing.
                mOnConfirmListener.onWxClick();
                break;
            case R.id.tv_share_circle:
                mOnConfirmListener.oncircleClick();
                break;
        }
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.mOnConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener {
        /** Share to a WeChat friend. */
        void onWxClick();

        /** Share to WeChat moments. */
        void oncircleClick();
    }
}
