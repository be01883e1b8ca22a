/*
 * Drives one status dialog in three modes picked by the constructor's index: 1 for not yet
 * certified, 2 for failed certification and 3 for a shop opening application. onCreate rewrites
 * the heading, icon, hint and button labels per mode and decides which of tv_mobile and the
 * agreement checkbox are visible and wired. All taps funnel into the single onClick, which maps
 * each view to an OnConfirmListener callback and dismisses only when a listener is set. The
 * checked flag is shared between the checkbox listener and onClick, and it gates submission in
 * mode 3.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.lumbering.R;
import com.lornelio.lumbering.utils.ToastUtils;

/**
 * 未认证 / 认证失败 / 开店申请弹窗
 */
public class CertificationPublicDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private String title;
    private TextView tv_certification;
    private ImageView iv_certifcation;
    private TextView tv_user_name;
    private TextView tv_user_hint;
    private TextView tv_know,tv_edit,tv_mobile;
    private OnConfirmListener mOnConfirmListener;
    private int index;
    private CheckBox cb_hot_agreement;
    /**
     * Starts true, so in mode 3 submission is allowed until the user unchecks the box; only the
     * mode 3 checkbox listener ever changes it.
     */
    private boolean checked=true;

    /**
     * Index values other than 1, 2 or 3 skip every branch in onCreate. The layout's texts stay,
     * tv_mobile and the checkbox get no listener, and tv_edit still fires onAgreementClick.
     */
    public CertificationPublicDialog(Context context, String title, int index) {
        super(context, R.style.BaseDialogStyle);
        this.title = title;
        this.index = index;
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.certification_fail_dialog);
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
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        if (!TextUtils.isEmpty(title)) {
            tv_user_name.setText("尊敬的" + title);
        }
        if (index == 1) {
            tv_certification.setText("未认证");
            iv_certifcation.setImageResource(R.mipmap.authentication);
            tv_user_hint.setText("很遗憾，您的企业认证资料未能通过审核；建议您可以尝试重新编辑后再次提交如有疑问请拨打客户电话:");
            tv_know.setText("我知道了");
            tv_edit.setText("立即认证");
            // tv_mobile is routed through onClick so that its tap reaches onMobieClick; in mode 3
            // it is hidden instead and gets no listener.
            tv_mobile.setOnClickListener(v -> onClick(v));
            cb_hot_agreement.setVisibility(View.GONE);

        } else if (index == 2) {
            tv_certification.setText("认证失败");
            iv_certifcation.setImageResource(R.mipmap.fail);
            tv_user_hint.setText("很遗憾，您的企业认证资料未能通过审核；建议您可以尝试重新编辑后再次提交如有疑问请拨打客户电话:");
            tv_know.setText("我知道了");
            tv_edit.setText("重新编辑");
            cb_hot_agreement.setVisibility(View.GONE);
            tv_mobile.setOnClickListener(v -> onClick(v));

        }else if (index == 3) {
            // Mode 3 hides the phone link and keeps the checkbox, the reverse of modes 1 and 2.
            tv_mobile.setVisibility(View.GONE);
            tv_certification.setText("开店申请");
            iv_certifcation.setImageResource(R.mipmap.chaohua);
            tv_user_hint.setText("您即将申请本平台商户开店服务，申请提交后，24小时之内会有专属服务人员与您电话核实对接，确认请继续提交");
            tv_know.setText("我再想想");
            // The decline label is grayed in this mode only.
            tv_know.setTextColor(context.getResources().getColor(R.color.color_898989));
            tv_edit.setText("提交申请");
            // In mode 3, tapping the checkbox also fires onAgreementClick and dismisses the dialog
            // when a listener is set and the box ends up checked. The check change lands in
            // checked before that click callback.
            cb_hot_agreement.setOnClickListener(v -> onClick(v));
            cb_hot_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Records every toggle, so onClick can consult the latest state without
                    // reading the checkbox.
                    checked = isChecked;
                }
            });
        } 


        // These two listeners are attached after the mode branches, so tv_know and tv_edit respond
        // in every mode.
        tv_know.setOnClickListener(this);
        tv_edit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_mobile:
                if (mOnConfirmListener != null) {
                    mOnConfirmListener.onMobieClick();
                    dismiss();
                }
                break;
            case R.id.cb_hot_agreement:
                if (mOnConfirmListener != null && checked) {
                    mOnConfirmListener.onAgreementClick();
                    dismiss();
                }
                break;
            case R.id.tv_know:
                if (mOnConfirmListener != null) {
                    mOnConfirmListener.onCloseClick();
                    dismiss();
                }
                break;
            case R.id.tv_edit:
                if (index == 3) {
                    // Only mode 3 requires the box to be checked. When it is unchecked, a toast
                    // asks for agreement and return skips the callback and dismissal, keeping the
                    // dialog open. Modes 1 and 2 go straight to onAgreementClick.
                    if(!checked){
                        ToastUtils.showToast(context,"请选择同意协议");
                        return;
                    }
                }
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
        void onCloseClick();

        void onAgreementClick();
        
        void onMobieClick();

    }
}
