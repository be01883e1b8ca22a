/*
 * Stand-in for the SuperPlayer demo component (com.tencent.liteav.demo.superplayer), which no
 * registry serves: only the members this project calls, written from its calls.
 */
package com.tencent.liteav.demo.superplayer.ui.player;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The full-screen controls: a top bar with a back button.
 */
public class FullScreenPlayer extends FrameLayout {
    private final ImageView top;

    public FullScreenPlayer(Context context) {
        super(context);
        top = new ImageView(context);
        top.setImageResource(android.R.drawable.ic_menu_revert);
        addView(top, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    /** Whether the top bar is shown. */
    public boolean isShowTop() {
        return top.getVisibility() == VISIBLE;
    }
}
