/*
 * Extends the standard scrolling-view positioning under an AppBarLayout. Each time the app bar
 * changes, it also sets the child's bottom padding to the bar's total scroll range plus its
 * current top.
 */
package com.lornelio.lumbering.widget.tagview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 修复导航栏色块伸缩处理
 *
 */
public class FixScrollingBehavior extends AppBarLayout.ScrollingViewBehavior {
    private AppBarLayout appBarLayout;

    public FixScrollingBehavior() {
        super();
    }

    public FixScrollingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // The first dependency is cached and cast, so it must be an AppBarLayout.
        if (appBarLayout == null) {
            appBarLayout = (AppBarLayout) dependency;
        }

        boolean result = super.onDependentViewChanged(parent, child, dependency);

        int paddingBottom = calculateBottomPadding(appBarLayout);
        boolean needUpdate = paddingBottom != child.getPaddingBottom();

        // Padding and layout change only when the value differs, and returning true tells
        // CoordinatorLayout the child changed.
        if (needUpdate) {
            child.setPadding(child.getPaddingLeft(),
                    child.getPaddingTop(), child.getPaddingRight(), paddingBottom);
            child.requestLayout();

            return true;
        }

        return needUpdate || result;
    }

    private int calculateBottomPadding(AppBarLayout appBarLayout) {
        // Example: a 200 px scroll range gives 200 when fully expanded (top 0) and 0 when fully
        // collapsed (top -200).
        return appBarLayout.getTotalScrollRange() + appBarLayout.getTop();
    }

}
