package com.lornelio.lumbering.widget.tagview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A FlowLayout filled from a TagAdapter that reports taps on its tags.
 */
public class TagFlowLayout extends FlowLayout {

    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces every tag with the adapter's views, in the adapter's order.
     */
    public void setAdapter(TagAdapter adapter) {
        // Every existing child goes, including views not added through an adapter.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each tag keeps its own position. The listener is read at tap time, so it may be set
            // before or after setAdapter.
            final int position = i;
            final View tag = adapter.getView(this, i, adapter.getItem(i));
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTagClickListener != null) {
                        // The returned value is ignored.
                        onTagClickListener.onTagClick(tag, position, TagFlowLayout.this);
                    }
                }
            });
            if (tag.getLayoutParams() == null) {
                // A tag inflated without a parent has lost its XML margins: keep 5dp between tags.
                MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // At density 2.0 this is 10px per side, so neighbours end up 20px apart.
                int margin = (int) (5 * getResources().getDisplayMetrics().density);
                lp.setMargins(margin, margin, margin, margin);
                addView(tag, lp);
            } else {
                // Params of another type are wrapped by generateLayoutParams(LayoutParams),
                // keeping the width and height.
                addView(tag);
            }
        }
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public interface OnTagClickListener {
        /**
         * Returns whether the tap was consumed; the layout itself does nothing more either way.
         */
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
