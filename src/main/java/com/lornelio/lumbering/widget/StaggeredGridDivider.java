/*
 * Spaces out staggered-grid items by converting a dp interval to pixels on each call. Every item
 * gets that gap on top, and items in odd span columns also get it on the left.
 */
package com.lornelio.lumbering.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 交错流式布局 间隔
 */
public class StaggeredGridDivider extends RecyclerView.ItemDecoration {

    private Context context;
    private int interval;

    public StaggeredGridDivider(Context context, int interval) {
        this.context = context;
        this.interval = interval;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // The cast needs StaggeredGridLayoutManager params. With two spans, column 0 gets no left
        // gap. Example: interval 8 at density 2.0 gives 16 px.
        int position = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();

        int space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, interval, context.getResources().getDisplayMetrics());

        if (position % 2 == 0) {//左1右2
            outRect.left = 0;
        }else{
            outRect.left = space;
        }
        outRect.top = space;//不论是第几位置，上间隔一直不变
    }
}
