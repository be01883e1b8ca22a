/*
 * Shows a centred, full-width dialog that loads one image URL into its picture through the
 * app-wide loader from ProjectApplication, and closes when the picture is tapped. The URL is fixed
 * at construction and is loaded again each time onCreate runs.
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

import com.lornelio.lumbering.ProjectApplication;
import com.lornelio.lumbering.R;

/**
 * Shows an uploaded certification picture (its server URL) large; a tap closes it.
 */
public class ShowAuthImageDialog extends Dialog {

    private final String imageUrl;

    public ShowAuthImageDialog(Context context, String imageUrl) {
        super(context, R.style.BaseDialogStyle);
        // The URL is stored as given, and a null or empty value is handed to the loader unchanged.
        this.imageUrl = imageUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_show_auth_image);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        ImageView image = findViewById(R.id.iv_auth_image);
        ProjectApplication.getGlide().load(imageUrl, image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
