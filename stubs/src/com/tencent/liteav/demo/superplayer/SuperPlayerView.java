/*
 * Stand-in for the SuperPlayer demo component (com.tencent.liteav.demo.superplayer), which no
 * registry serves: only the members this project calls, written from its calls.
 */
package com.tencent.liteav.demo.superplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.liteav.demo.superplayer.ui.player.FullScreenPlayer;
import com.tencent.liteav.demo.superplayer.ui.player.WindowPlayer;

/**
 * A player view without a decoder: it keeps the URL it was given and whether it plays, and holds
 * the window controls (mWindowPlayer) and the full-screen controls (mFullScreenPlayer). When a
 * URL starts, the window controls report the start position; a seek on them reports the new one.
 */
public class SuperPlayerView extends FrameLayout {
    public final WindowPlayer mWindowPlayer;
    public final FullScreenPlayer mFullScreenPlayer;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ActivityListener activityListener;
    private SuperPlayerDef.PlayerMode playerMode = SuperPlayerDef.PlayerMode.WINDOW;
    private String url;
    private boolean playing;

    /** The screen's part: the back button and the shopping-cart button of the window controls. */
    public interface ActivityListener {
        void backPressfinish();

        void shopCar();
    }

    public SuperPlayerView(Context context) {
        this(context, null);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWindowPlayer = new WindowPlayer(context);
        mFullScreenPlayer = new FullScreenPlayer(context);
        mFullScreenPlayer.setVisibility(GONE);
        addView(mWindowPlayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mFullScreenPlayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mWindowPlayer.superplayer_iv_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activityListener != null) {
                    activityListener.backPressfinish();
                }
            }
        });
        mWindowPlayer.shop_car.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activityListener != null) {
                    activityListener.shopCar();
                }
            }
        });
    }

    public void setActivityListener(ActivityListener listener) {
        activityListener = listener;
    }

    /** The kind of playback (0: a live show's replay, 1: a single video): both play the same here. */
    public void setPlay(int playType) {
    }

    public void play(String url) {
        SuperPlayerModel model = new SuperPlayerModel();
        model.url = url;
        playWithModel(model);
    }

    /** Takes model.url and plays it from the start; an empty URL leaves the player stopped. */
    public void playWithModel(SuperPlayerModel model) {
        url = model.url;
        playing = !TextUtils.isEmpty(url);
        if (playing) {
            final String started = url;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (playing && started.equals(url)) {
                        mWindowPlayer.updateVideoProgress(0, 0);
                    }
                }
            });
        }
    }

    public void onPause() {
        playing = false;
    }

    /** Stops and forgets the URL. */
    public void resetPlayer() {
        playing = false;
        url = null;
    }

    /**
     * Always WINDOW in this stub, since nothing assigns playerMode; the component's view reports
     * the mode it is currently in.
     */
    public SuperPlayerDef.PlayerMode getPlayerMode() {
        return playerMode;
    }
}
