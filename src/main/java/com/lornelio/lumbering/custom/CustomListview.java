package com.lornelio.lumbering.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView that grows to the height of all its rows instead of scrolling on its own.
 */
public class CustomListview extends ListView {

    public CustomListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Measures the height with a very large AT_MOST bound so every item is laid out
     * and the list can be placed inside a scrolling parent.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Same bound as the grid: the shift keeps the size below the MeasureSpec mode bits, and
        // AT_MOST lets the list report the full height of all rows.
        heightMeasureSpec=MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2, MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
