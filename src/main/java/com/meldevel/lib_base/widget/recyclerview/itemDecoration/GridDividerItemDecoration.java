/*
 * Sets the spacing around each grid cell. The horizontal space is shared out by column, so every
 * cell loses the same total width and the columns stay equal. Every row gets a bottom gap, and the
 * first row gets a top gap only when asked.
 */
package com.meldevel.lib_base.widget.recyclerview.itemDecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for a grid: space between columns, verticalSpan between rows, and the space before the
 * first row too when beforeFirst is set.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int verticalSpan;
    /**
     * When false, the first row sits flush with the top of the list.
     */
    private final boolean beforeFirst;

    public GridDividerItemDecoration(int space, int verticalSpan, boolean beforeFirst) {
        this.space = space;
        this.verticalSpan = verticalSpan;
        this.beforeFirst = beforeFirst;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int column = position % spanCount;
        outRect.left = column * space / spanCount;
        // With 3 columns and space 30: column 0 gets 0 and 20, column 1 gets 10 and 10, column 2
        // gets 20 and 0, which is 20 per cell.
        outRect.right = space - (column + 1) * space / spanCount;
        if (position < spanCount) {
            outRect.top = beforeFirst ? space : 0;
        }
        // A verticalSpan of 0 or less falls back to space for the row gap.
        outRect.bottom = verticalSpan > 0 ? verticalSpan : space;
    }
}
