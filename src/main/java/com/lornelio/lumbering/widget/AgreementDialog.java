/*
 * Presents the agreement prompt as a centered full-width dialog whose sentence carries two
 * tappable links, plus a confirm control tv_know. Each of the three taps calls its own
 * OnConfirmListener method (onUserClick, onPrivacyClick or onAgreementClick) and then dismisses,
 * but only when a listener has been set with setOnConfirmListener. The links are ClickableSpan
 * ranges laid over fixed character offsets of the sentence built in onCreate.
 */
package com.lornelio.lumbering.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lornelio.lumbering.R;
import com.lornelio.lumbering.utils.LogUtils;

/**
 * 用户协议与隐私政策确认弹窗
 */
public class AgreementDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private TextView tv_agreement;
    private TextView tv_know;
    private OnConfirmListener mOnConfirmListener;
    private CheckBox cb_hot_agreement;
    private boolean checked=true;

    public AgreementDialog(Context context) {
        super(context, R.style.BaseDialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agreement_dialog);
        tv_agreement = findViewById(R.id.tv_agreement);
        tv_know = findViewById(R.id.tv_know);
        SpannableStringBuilder mSpannable = new SpannableStringBuilder();
        // The span offsets below are character indices into this exact sentence, so any edit to
        // the wording must move them too.
        mSpannable.append("请先仔细阅读《用户服务协议》和《隐私政策》确认是否同意");
        // Covers indices 6 to 13, since the end 14 is exclusive. The first 《 sits at index 6 after
        // the six leading characters and the closing 》 at 13, so the whole bracketed
        // service-agreement title, brackets included, is clickable.
        mSpannable.setSpan(new ClickableSpan() {

            @Override
            public void onClick(@NonNull View view) {
                LogUtils.LOGE("e", "ClickableSpan 用户服务协议");
                if(mOnConfirmListener!=null){
                    mOnConfirmListener.onUserClick();
                    dismiss();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.c6dcc70));
                ds.setUnderlineText(false);
                ds.bgColor = context.getResources().getColor(R.color.white);
            }
        }, 6, 14, 0);

        // Covers indices 15 to 20. Index 14 is the connecting character between the two titles, so
        // the privacy-policy title with its brackets runs from 15 up to the exclusive end 21.
        mSpannable.setSpan(new ClickableSpan() {

            @Override
            public void onClick(@NonNull View view) {
                LogUtils.LOGE("e", "ClickableSpan 隐私政策");
                if(mOnConfirmListener!=null){
                    mOnConfirmListener.onPrivacyClick();
                    dismiss();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.c6dcc70));
                ds.setUnderlineText(false);
                ds.bgColor = context.getResources().getColor(R.color.white);
            }
        }, 15, 21, 0);
        // LinkMovementMethod routes touches on the text to the ClickableSpan onClick methods;
        // without it the links render but do not respond.
        tv_agreement.setMovementMethod(LinkMovementMethod.getInstance());
        tv_agreement.setText(mSpannable, TextView.BufferType.SPANNABLE);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        tv_know.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_know:
                if (mOnConfirmListener != null) {
                    mOnConfirmListener.onAgreementClick();
                    dismiss();
                }
                break;
        }
    }


    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.mOnConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener {
        void onAgreementClick();

        void onUserClick();

        void onPrivacyClick();
    }
}
