/*
 * Shows a centred update dialog with the version, release notes, and one or two buttons, and
 * forwards the button tapped to a listener. The constructor only stores the texts and the isUpdate
 * flag. onCreate inflates the layout, applies those values and wires the clicks, so they must be
 * passed in before the dialog is first shown.
 */
package com.lornelio.lumbering.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelio.lumbering.R;

public class UpdateDialog extends Dialog implements View.OnClickListener {

    private TextView tv_version;//版本
    private TextView tv_version_content;//版本内容
    private TextView tv_know;//暂不更新
    private TextView tv_update;//立即更新
    private View v_line;
    private CheckBox cb_hot_agreement;
    private ImageView iv_certifcation;

    private String version;
    private String versionContent;
    private boolean isUpdate = false;
    private boolean checked = true;
    private OnConfirmListener mOnConfirmListener;
    private Context context;

    public UpdateDialog(Context context1, String version, String versionContent, boolean isUpdate) {
        super(context1, R.style.BaseDialogStyle);
        this.version = version;
        this.versionContent = versionContent;
        this.context = context1;
        this.isUpdate = isUpdate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_dialog);
        tv_version = findViewById(R.id.tv_version);
        tv_version_content = findViewById(R.id.tv_version_content);
        tv_know = findViewById(R.id.tv_know);
        tv_update = findViewById(R.id.tv_update);
        v_line = findViewById(R.id.v_line);
        // When isUpdate is true, the tv_know button and its divider are hidden, leaving tv_update
        // as the only button to tap.
        if (isUpdate) {
            tv_know.setVisibility(View.GONE);
            v_line.setVisibility(View.GONE);
        } else {
            tv_know.setVisibility(View.VISIBLE);
            v_line.setVisibility(View.VISIBLE);
        }
        tv_version_content.setText(versionContent);
        tv_version.setText(version);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp;
        dialogWindow.setGravity(Gravity.CENTER);
        // The window attributes are edited to request full screen width and wrapped content
        // height.
        lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        tv_know.setOnClickListener(this);
        tv_update.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both buttons dismiss only when a listener is set. Without one, a tap does nothing and
        // the dialog stays open.
        switch (v.getId()) {
            case R.id.tv_know: //关闭
                if (mOnConfirmListener != null) {
                    mOnConfirmListener.onCloseClick();
                    dismiss();
                }
                break;
            case R.id.tv_update:
                if (mOnConfirmListener != null) {
                    mOnConfirmListener.onAgreementClick();
                    dismiss();

                }
                break;
        }
    }

    /**
     * 弹窗事件接口
     */
    public interface OnConfirmListener {
        /**
         * Called for tv_know, which is visible only while isUpdate is false.
         */
        public void onCloseClick(); //关闭

        /**
         * Called for tv_update, after which the dialog dismisses itself.
         */
        public void onAgreementClick();

    }

    /**
     * 设置弹窗事件
     */
    public void setOnConfirmListener(OnConfirmListener getPhoto) {
        // The listener is read at tap time, so it can be set before or after show. A later call
        // replaces the earlier listener.
        this.mOnConfirmListener = getPhoto;
    }
}
