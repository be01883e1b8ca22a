/*
 * Shows a centered full-width status dialog in one of two modes chosen by the constructor's index:
 * 1 for a passed certification, any other value for a submitted quote. onCreate fills the heading,
 * icon and greeting from index and title. Tapping tv_know reports onCloseClick to the listener and
 * then dismisses.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.lumbering.R;

/**
 * 认证通过 / 报价已提交提示弹窗
 */
public class CertificationPassedDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private String title;
    private TextView tv_certification;
    private ImageView iv_certifcation;
    private TextView tv_user_name;
    private TextView tv_user_hint;
    private TextView tv_know;
    private OnConfirmListener mOnConfirmListener;
    private int index;

    public CertificationPassedDialog(Context context, String title, int index) {
        super(context, R.style.BaseDialogStyle);
        this.title = title;
        this.index = index;
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.certification_dialog);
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
        // The greeting prefix is only added when title has text; otherwise the layout's own name
        // line stays.
        if (!TextUtils.isEmpty(title)) {
            tv_user_name.setText("尊敬的" + title);
        }

        // For index 1, only the heading and the success icon change, so tv_user_hint keeps its
        // layout text.
        if (index == 1) {
            tv_certification.setText("认证已通过");
            iv_certifcation.setImageResource(R.mipmap.success);
        } else  {
            tv_certification.setText("报价已提交");
            iv_certifcation.setImageResource(R.mipmap.wait);
            // Unlike the check above, this branch writes the greeting whatever title holds, so
            // tv_user_name is replaced in every mode other than 1.
            tv_user_name.setText("尊敬的" + title);
            tv_user_hint.setText("我们根据您认证的企业的信息，所在地区，结合您的最终报价和数量，尽快给您反馈，请耐心等待");

        }

        tv_know.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_know:
                // dismiss is inside the null check, so with no listener set the dialog stays open
                // after the tap.
                if (mOnConfirmListener != null) {
                    mOnConfirmListener.onCloseClick();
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
    }
}
