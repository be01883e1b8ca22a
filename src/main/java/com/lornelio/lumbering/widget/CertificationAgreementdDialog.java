/*
 * Explains one of two trading rule sets in a centered full-width dialog. The constructor's index
 * picks the heading and body text shown, and two taps are forwarded to an OnConfirmListener.
 * tv_know reports onCloseClick and tv_user_hint reports onOpenClick, each followed by dismissal
 * when a listener is set.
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

/**
 * 期货/现货规则弹窗
 */
public class CertificationAgreementdDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private TextView tv_certification;
    private ImageView iv_certifcation;
    private TextView tv_user_name;
    private TextView tv_user_hint;
    private TextView tv_know;
    private OnConfirmListener mOnConfirmListener;
    private int index;

    /**
     * index is read in onCreate. The value 1 selects the futures rules, and any other value,
     * including 0 or negatives, selects the spot rules.
     */
    public CertificationAgreementdDialog(Context context, int index) {
        super(context, R.style.BaseDialogStyle);
        this.index = index;
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.certification_agreement_dialog);
        tv_certification = findViewById(R.id.tv_certification);
        iv_certifcation = findViewById(R.id.iv_certifcation);
        tv_user_name = findViewById(R.id.tv_user_name);
        tv_user_hint = findViewById(R.id.tv_user_hint);
        tv_know = findViewById(R.id.tv_know);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
       
            // Both branches replace the layout's own heading and body text, so whichever rule set
            // is chosen fully overwrites them.
            if (index == 1) {
                tv_certification.setText("关于期货规则");
                tv_user_name.setText("期货交易由使用平台的美国林场直接报价，平台撮合交易，" +
                        "美国林场发货，经过一定时间的海运运输到中国，无其他环节。期货交易相对现货交易而言价格优势明显。");
            } else {
                tv_certification.setText("关于现货规则");
                tv_user_name.setText("现货交易是由用户在平台发布现有库存交易信息，相对期货而言交易周期短。");
            }

        tv_know.setOnClickListener(this);
        // The hint line doubles as a second button; its taps go to onOpenClick below.
        tv_user_hint.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_know:
                if (mOnConfirmListener != null) {
                    mOnConfirmListener.onCloseClick();
                    dismiss();
                }
                break;
            case R.id.tv_user_hint:
                // As with tv_know, the listener is called before dismiss, and nothing happens when
                // no listener was set.
                if (mOnConfirmListener != null) {
                    mOnConfirmListener.onOpenClick();
                    dismiss();
                }
                break;
        }
    }


    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.mOnConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener {
        void onCloseClick();
        void onOpenClick();
    }
}
