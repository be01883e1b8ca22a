/*
 * Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), which no registry
 * serves: only the members this project calls, written from its calls.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The indicator shown below the content while the next page loads: an icon and a title.
 */
public class ClassicsFooter extends LinearLayout {
    private final ImageView icon;
    private final TextView title;
    private int arrowResource;
    private int progressResource;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        this(context, attrs, "正在加载...");
    }

    protected ClassicsFooter(Context context, AttributeSet attrs, String text) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        icon = new ImageView(context);
        title = new TextView(context);
        title.setText(text);
        addView(icon);
        addView(title);
    }

    public ClassicsFooter setArrowResource(int resId) {
        arrowResource = resId;
        icon.setImageResource(resId);
        return this;
    }

    public ClassicsFooter setProgressResource(int resId) {
        progressResource = resId;
        return this;
    }

    public ClassicsFooter setDrawableArrowSize(int px) {
        icon.setLayoutParams(new LayoutParams(px, px));
        return this;
    }

    public ClassicsFooter setDrawableProgressSize(int px) {
        // Sizes the arrow icon here; the library's footer sizes its separate progress view.
        return setDrawableArrowSize(px);
    }

    public TextView getTitleText() {
        return title;
    }

    /**
     * The icon while the operation runs, and the arrow otherwise.
     */
    public void setRunning(boolean running) {
        int res = running && progressResource != 0 ? progressResource : arrowResource;
        if (res != 0) {
            icon.setImageResource(res);
        }
    }
}
