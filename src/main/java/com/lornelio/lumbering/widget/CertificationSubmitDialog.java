/*
 * Shows a centred certification prompt whose heading, icon, hint and two button labels are chosen
 * in onCreate from the index passed to the constructor, then reports taps to an OnConfirmListener.
 * onCreate binds the views and fills them, and onClick maps each tapped view id to one listener
 * callback and then dismisses. The checked flag is shared between the agreement checkbox's change
 * listener and the confirm button. Set a listener with setOnConfirmListener before the user taps,
 * because each callback and each dismiss runs only when one is set.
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

public class CertificationSubmitDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private TextView tv_certification;
    private ImageView iv_certifcation;
    private TextView tv_user_name;
    private TextView tv_user_hint;
    private CheckBox cb_hot_agreement;
    private TextView tv_know;
    private TextView tv_edit;
    private String title;
    private int index; //1 未认证 2 认证失败 3 开店申请
    private TextView tv_mobile;
    private String name;
    private OnConfirmListener mOnConfirmListener;
    /**
     * Starts true and is only changed by the checkbox listener registered for index 3, so for
     * indices 1 and 2, where the box is hidden, the confirm button always passes the agreement
     * check.
     */
    private boolean checked = true;

    /**
     * Only stores the arguments; title and index are read later in onCreate, which runs on the
     * first show, and nothing here changes them afterwards.
     */
    public CertificationSubmitDialog(Context context, String title, int index) {
        super(context, R.style.BaseDialogStyle);
        this.title = title;
        this.index = index;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.certification_submit_dialog);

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
        // An empty or null title leaves the layout's own text in the name view instead of a bare
        // greeting prefix.
        if (!TextUtils.isEmpty(title)) {
            tv_user_name.setText("尊敬的" + title);
        }
        // Indices 1 and 2 differ only in heading, icon and confirm label; both make the phone view
        // tappable and hide the agreement box. Any other index keeps the layout defaults apart
        // from the button wiring below.
        if (index == 1) {
            tv_certification.setText("未认证");
            iv_certifcation.setImageResource(R.mipmap.authentication);
            tv_user_hint.setText("很遗憾，您的企业认证资料未能通过审核；建议您可以尝试重新编辑后再次提交如有疑问请拨打客户电话:");
            tv_know.setText("我知道了");
            tv_edit.setText("立即认证");
            tv_mobile.setOnClickListener(this::onClick);
            cb_hot_agreement.setVisibility(View.GONE);
        } else if (index == 2) {
            tv_certification.setText("认证失败");
            iv_certifcation.setImageResource(R.mipmap.fail);
            tv_user_hint.setText("很遗憾，您的企业认证资料未能通过审核；建议您可以尝试重新编辑后再次提交如有疑问请拨打客户电话:");
            tv_know.setText("我知道了");
            tv_edit.setText("重新编辑");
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
            // For index 3, tapping the box toggles it, the change listener records the new state
            // in checked, and the click then reaches onClick, which calls onOpenAgreementClick and
            // closes the dialog.
            cb_hot_agreement.setOnClickListener(this::onClick);
            cb_hot_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    checked = b;
                }
            });
        }
        // Wired after the branches so both buttons route to onClick whatever the index.
        tv_know.setOnClickListener(this);
        tv_edit.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_know:
                // With no listener set, this tap neither notifies anyone nor dismisses the dialog;
                // the same holds for every case below.
                if (mOnConfirmListener != null) {
                    mOnConfirmListener.onCloseClick();
                    dismiss();
                }
                break;
            case R.id.tv_edit:
                // Keeps the dialog open with a toast while the agreement box is unticked, which
                // can only happen for index 3.
                if (!checked) {
                    ToastUtils.showToast(context, "请选择同意协议");
                    return;
                }
                if (mOnConfirmListener != null) {
                    mOnConfirmListener.onAgreementClick();
                    dismiss();
                }
                break;
            case R.id.cb_hot_agreement:
                if (mOnConfirmListener != null) {
                    mOnConfirmListener.onOpenAgreementClick();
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

        void onOpenAgreementClick();

        void onCloseClick();

        void onMobieClick();
    }
}
