package com.meldevel.lib_base.base;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.meldevel.lib_base.R;

/**
 * A plain screen with the library's title bar: img_back closes, tv_public_title holds the title
 * and tv_right_txt the right-hand action, which calls setRightOnclick.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Call after setContentView; any id not found is skipped. The right text is made visible even
     * when rightText is null or empty.
     */
    public void setTitle(String title, String rightText) {
        View back = findViewById(R.id.img_back);
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }
        TextView titleView = findViewById(R.id.tv_public_title);
        if (titleView != null) {
            titleView.setText(title);
        }
        TextView right = findViewById(R.id.tv_right_txt);
        if (right != null) {
            right.setText(rightText);
            right.setVisibility(View.VISIBLE);
            right.setOnClickListener(this::setRightOnclick);
        }
    }

    /**
     * Override to handle the right-hand action; this default does nothing.
     */
    public void setRightOnclick(View view) {
    }
}
