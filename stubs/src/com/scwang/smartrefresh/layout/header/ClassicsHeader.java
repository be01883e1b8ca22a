/*
 * Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), which no registry
 * serves: only the members this project calls, written from its calls.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * The indicator shown above the content while a refresh runs: an icon and a title.
 */
public class ClassicsHeader extends ClassicsFooter {

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs, "正在刷新...");
    }

    public ClassicsHeader setEnableLastTime(boolean enable) {
        // Ignored here; the library shows or hides the last-update time.
        return this;
    }
}
