/*
 * Builds a centred notice dialog whose content depends on the index given to the constructor. The
 * title serves as the greeting name and, for most indices, also as the hint text. onCreate binds
 * the layout views, applies the per-index text and visibility, and wires the two buttons; onClick
 * maps each tapped view id to an OnConfirmListener callback and dismisses. The checked flag links
 * the index 3 agreement checkbox to the confirm button, which will not proceed while the flag is
 * false.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelio.lumbering.R;
import com.lornelio.lumbering.utils.ToastUtils;

/**
 * desc: 企业认证
 */
public class ComtDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private TextView tv_certification;
    private ImageView iv_certifcation;
    private TextView tv_user_name;
    private TextView tv_user_hint;
    private CheckBox cb_hot_agreement;
    private TextView tv_know;
    private TextView tv_edit;
    private String title;
    private int index;
    private TextView tv_mobile;
    private OnConfirmListener mOnConfirmListener;
    /**
     * Only the index 3 change listener ever clears this, so every other index passes the agreement
     * check on confirm.
     */
    private boolean checked = true;

    public ComtDialog(Context context, String title, int index) {
        super(context, R.style.BaseDialogStyle);
        this.title = title;
        this.index = index;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.com_dialog);

        tv_certification = findViewById(R.id.tv_certification);
        iv_certifcation = findViewById(R.id.iv_certifcation);
        tv_user_name = findViewById(R.id.tv_user_name);
        tv_user_hint = findViewById(R.id.tv_user_hint);

        tv_know = findViewById(R.id.tv_know);
        tv_edit = findViewById(R.id.tv_edit);
        tv_mobile = findViewById(R.id.tv_mobile);
        cb_hot_agreement = findViewById(R.id.cb_hot_agreement);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Skipped for an empty or null title, which leaves the layout's default name text.
        if (!TextUtils.isEmpty(title)) {
            tv_user_name.setText("尊敬的" + title);
        }
        // Indices 1 and 2 show the title as the hint and let the phone view trigger onMobieClick;
        // only index 1 also swaps in its icon. An index outside 1, 2, 3, 9 and 10 shows the layout
        // as it is, apart from the button wiring below.
        if (index == 1) {
            iv_certifcation.setImageResource(R.mipmap.authentication);
            tv_user_hint.setText(title);
            tv_mobile.setOnClickListener(this::onClick);
            cb_hot_agreement.setVisibility(View.GONE);
        } else if (index == 2) {
            tv_user_hint.setText(title);
            cb_hot_agreement.setVisibility(View.GONE);
            tv_mobile.setOnClickListener(this::onClick);
        } else if (index == 3) {
            tv_mobile.setVisibility(View.GONE);
            tv_certification.setText("开店申请");
            iv_certifcation.setImageResource(R.mipmap.chaohua);
            tv_user_hint.setText("您即将申请本平台商户开店服务，申请提交后，24小时之内会有专属服务人员与您电话核实对接，确认请继续提交");
            tv_know.setText("我再想想");
            tv_know.setTextColor(context.getResources().getColor(R.color.color_898989));
            tv_edit.setText("提交申请");
            // Tapping the box only toggles it; the application is submitted through the confirm
            // button.
            cb_hot_agreement.setOnClickListener(null);
            cb_hot_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    checked = b;
                }
            });
        } else if (index == 9) {
            // Index 9 is a single-button notice. The confirm view is removed, and the divider is
            // made INVISIBLE so it is hidden but still takes its space in the layout.
            tv_edit.setVisibility(View.GONE);
            tv_user_hint.setText("" + title);
            findViewById(R.id.v_line).setVisibility(View.INVISIBLE);
        } else if (index == 10) {
            // Index 10 drops the heading and relabels the two buttons as a cancel and confirm pair
            // around the title text.
            tv_certification.setVisibility(View.GONE);
            tv_user_hint.setText(title);
            tv_know.setText("取消");
            tv_edit.setText("确定");
        }
        // Wired after the branches so the buttons respond for every index; for index 9 the confirm
        // view is gone and cannot be tapped.
        tv_know.setOnClickListener(this);
        tv_edit.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_know:
                // The callback and the dismiss both need a listener; with none set, the buttons
                // leave the dialog open.
                if (mOnConfirmListener != null) {
                    mOnConfirmListener.onCloseClick();
                    dismiss();
                }
                break;
            case R.id.tv_edit:
                // Keeps the dialog open with a toast while the agreement box is unticked, which
                // only index 3 can bring about.
                if (!checked) {
                    ToastUtils.showToast(context, "请选择同意协议");
                    return;
                }

                if (mOnConfirmListener != null) {
                    mOnConfirmListener.onAgreementClick();
                    dismiss();
                }
                break;
            // Unlike tv_edit, this path calls onAgreementClick without consulting checked.
            case R.id.cb_hot_agreement:
                if (mOnConfirmListener != null) {
                    mOnConfirmListener.onAgreementClick();
                    dismiss();
                }
                break;
            case R.id.tv_mobile:
                if (mOnConfirmListener != null) {
                    mOnConfirmListener.onMobieClick();
                    dismiss();
                }
                break;

        }
    }

    public void setOnConfirmListener(OnConfirmListener mOnConfirmListener) {
        this.mOnConfirmListener = mOnConfirmListener;
    }


    public interface OnConfirmListener {
        void onAgreementClick();

        void onCloseClick();

        void onMobieClick();
    }
}
