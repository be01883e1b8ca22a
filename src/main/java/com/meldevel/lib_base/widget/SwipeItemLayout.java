/*
 * Slides a touched list row left as the finger drags. At the down event the listener remembers the
 * x position and the row under the finger. It claims the gesture only once a move passes the touch
 * slop. From then on RecyclerView routes the events to onTouchEvent, which moves that same row.
 */
package com.meldevel.lib_base.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe-to-reveal list rows. RefreshView.setCanLeftSlide adds the touch listener; a horizontal
 * drag on a row slides it left by the drag distance, at most by its own width.
 */
public class SwipeItemLayout {

    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {
        /**
         * Scaled to the screen density, so the drag needed before a swipe counts is the same
         * physical distance on every device.
         */
        private final int touchSlop;
        private float downX;
        private android.view.View row;

        public OnSwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = e.getX();
                // Null when the touch lands between rows or below the last one; then the gesture
                // is never claimed.
                row = rv.findChildViewUnder(e.getX(), e.getY());
            }
            // A vertical drag, or a short horizontal one, leaves the event to RecyclerView so the
            // list can still scroll.
            return row != null && e.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(e.getX() - downX) > touchSlop;
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            if (row != null) {
                // Clamped to between minus the row width and 0: for a 300 px row, a drag of -400
                // gives -300 and a drag of +50 gives 0.
                row.setTranslationX(Math.max(-row.getWidth(), Math.min(0, e.getX() - downX)));
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
