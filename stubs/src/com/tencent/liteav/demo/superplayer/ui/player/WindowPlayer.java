/*
 * Stand-in for the SuperPlayer demo component (com.tencent.liteav.demo.superplayer), which no
 * registry serves: only the members this project calls, written from its calls.
 */
package com.tencent.liteav.demo.superplayer.ui.player;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * The window controls over the video: a top bar (back, share, and room for the screen's own
 * header), a strip for the screen's goods, and a bottom row with the shop, the cart and the
 * full-screen button. It keeps the playback position and reports it to its OnTimeListener.
 */
public class WindowPlayer extends LinearLayout {
    public final RelativeLayout liveback_rl_top;
    public final ImageView superplayer_iv_back;
    public final ImageView iv_share;
    public final LinearLayout ll_scr;
    public final LinearLayout ll_shop;
    public final ImageView shop_car;
    public final ImageView mIvFullScreen;

    private OnTimeListener onTimeListener;
    private long current;
    private long duration;

    /** Positions in seconds: as playback advances, and after a seek. */
    public interface OnTimeListener {
        void getPlayTime(long current, long duration);

        void getGestureTime(long current, long duration);
    }

    public WindowPlayer(Context context) {
        super(context);
        setOrientation(VERTICAL);
        liveback_rl_top = new RelativeLayout(context);
        superplayer_iv_back = button(context, android.R.drawable.ic_menu_revert);
        iv_share = button(context, android.R.drawable.ic_menu_share);
        // the component's layout names it iv_share, an id the app's merged resources share
        iv_share.setId(context.getResources().getIdentifier("iv_share", "id", context.getPackageName()));
        RelativeLayout.LayoutParams shareParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        shareParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        liveback_rl_top.addView(superplayer_iv_back);
        liveback_rl_top.addView(iv_share, shareParams);
        addView(liveback_rl_top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        ll_scr = new LinearLayout(context);
        LayoutParams scrParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1);
        ll_scr.setGravity(Gravity.BOTTOM);
        addView(ll_scr, scrParams);

        LinearLayout bottom = new LinearLayout(context);
        ll_shop = new LinearLayout(context);
        shop_car = button(context, android.R.drawable.ic_menu_agenda);
        ll_shop.addView(shop_car);
        mIvFullScreen = button(context, android.R.drawable.ic_menu_crop);
        bottom.addView(ll_shop, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bottom.addView(mIvFullScreen);
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static ImageView button(Context context, int icon) {
        ImageView view = new ImageView(context);
        view.setImageResource(icon);
        return view;
    }

    public void setOnTimeListener(OnTimeListener listener) {
        onTimeListener = listener;
    }

    /** Playback reached current of duration (seconds; duration 0 while unknown). */
    public void updateVideoProgress(long current, long duration) {
        this.current = current;
        this.duration = duration;
        if (onTimeListener != null) {
            onTimeListener.getPlayTime(current, duration);
        }
    }

    /** Seeks to seconds and reports the new position. */
    public void setTime(int seconds) {
        current = seconds;
        if (onTimeListener != null) {
            onTimeListener.getGestureTime(current, duration);
        }
    }
}
