package com.lornelio.lumbering.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView that grows to the height of all its items instead of scrolling on its own.
 */
public class CustomGridView extends GridView {
        public CustomGridView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        /**
         * Measures the height with a very large AT_MOST bound so every item is laid out
         * and the grid can be placed inside a scrolling parent.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Integer.MAX_VALUE>>2 keeps the size inside the 30 bits a MeasureSpec has for size;
            // shifting by 2 leaves room for the mode bits, so the AT_MOST bound does not overflow
            // into them.
            heightMeasureSpec=MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
}
