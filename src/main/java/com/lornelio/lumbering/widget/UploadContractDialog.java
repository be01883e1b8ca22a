/*
 * Shows a full-screen dialog with one image per entry of a photo list, plus a submit button that
 * notifies a listener. The list is read only in onCreate. There, each entry gets a new ImageView,
 * filled by the loader from ProjectApplication.getGlide() and appended to ll_add_photo.
 */
package com.lornelio.lumbering.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.lumbering.ProjectApplication;
import com.lornelio.lumbering.R;

import java.util.ArrayList;
import java.util.List;

public class UploadContractDialog extends Dialog implements View.OnClickListener {

    private TextView tv_submit;

    private List<String> photoList = new ArrayList<>();
    private String title;
    private Context context;
    private OnConfirmListener mOnConfirmListener;


    public UploadContractDialog(Context context1, List<String> photoList) {
        super(context1, R.style.BaseDialogStyle);
        this.context = context1;
        // The caller's list reference is stored, not copied, so its contents at first show decide
        // what appears. A null list makes onCreate fail at photoList.size().
        this.photoList = photoList;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upload_contract_dialog);
        tv_submit = findViewById(R.id.tv_submit);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp;
        lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        LinearLayout ll_add_photo = (LinearLayout)findViewById(R.id.ll_add_photo);
        // Views are appended in list order. An empty list leaves the container empty, and submit
        // still works.
        for (int i=0;i<photoList.size();i++) {
            ImageView imageView = new ImageView(context);
            ProjectApplication.getGlide().load(photoList.get(i), imageView);
            ll_add_photo.addView(imageView);
        }
        tv_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                // dismiss follows the listener call inside the null check, so with no listener the
                // tap is ignored and the dialog stays up.
                if (mOnConfirmListener != null) {
                    mOnConfirmListener.onSubmitPhoto();
                    dismiss();
                }
                break;
        }
    }

    /**
     * 弹窗事件接口
     */
    public interface OnConfirmListener {
        public void onSubmitPhoto();

    }

    /**
     * 设置弹窗事件
     */
    public void setOnConfirmListener(OnConfirmListener getPhoto) {
        // The listener is read at tap time, so it may be set after the dialog is shown.
        this.mOnConfirmListener = getPhoto;
    }
}
