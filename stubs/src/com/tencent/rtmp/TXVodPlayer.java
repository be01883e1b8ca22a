/*
 * Stand-in for LiteAV (com.tencent.rtmp), whose served builds need native libraries:
 * only the members this project calls, written from its calls.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * A video-on-demand player without a decoder: it keeps the URL, the start position and whether it
 * plays, marks its view with the URL and reports the position reached as a progress event. Nothing
 * is fetched or buffered, so the duration and the playable duration stay 0.
 */
public class TXVodPlayer {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TXCloudVideoView playerView;
    private ITXVodPlayListener listener;
    private boolean autoPlay = true;
    private float startTime;
    private String url;
    private float position;
    /** Counts startPlay/stopPlay calls, so that an event of an earlier play is not reported. */
    private int generation;

    public TXVodPlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        playerView = view;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /** Where the next startPlay begins, in seconds. */
    public void setStartTime(float seconds) {
        startTime = seconds;
    }

    /** Returns 0 when the URL is taken, -1 for an empty one. */
    public int startPlay(String playUrl) {
        if (TextUtils.isEmpty(playUrl)) {
            return -1;
        }
        stopPlay(true);
        url = playUrl;
        position = startTime;
        startTime = 0;
        if (playerView != null) {
            playerView.showVideo(url, true);
        }
        // Only one progress event is posted for each play in this stub, unlike LiteAV, which keeps
        // reporting progress while it plays.
        if (autoPlay) {
            final int played = generation;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (played == generation && listener != null) {
                        Bundle param = new Bundle();
                        param.putInt("EVT_PLAY_PROGRESS", (int) position);
                        param.putInt("EVT_PLAY_DURATION", 0);
                        listener.onPlayEvent(TXVodPlayer.this, TXLiveConstants.PLAY_EVT_PLAY_PROGRESS, param);
                    }
                }
            });
        }
        return 0;
    }

    /** Stops playing; clearLastFrame also empties the view. */
    public int stopPlay(boolean clearLastFrame) {
        generation++;
        if (url != null && clearLastFrame && playerView != null) {
            playerView.showVideo(url, false);
        }
        url = null;
        return 0;
    }

    public float getCurrentPlaybackTime() {
        return position;
    }

    public float getPlayableDuration() {
        return 0;
    }
}
