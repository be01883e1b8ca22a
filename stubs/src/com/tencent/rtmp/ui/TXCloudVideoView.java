/*
 * Stand-in for LiteAV (com.tencent.rtmp.ui), whose served builds need native libraries:
 * only the members this project calls, written from its calls.
 */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A plain view standing where video would be drawn. Nothing is rendered; it keeps which video it
 * shows: the local camera (LOCAL), a remote user's id or a played URL.
 */
public class TXCloudVideoView extends FrameLayout {
    public static final String LOCAL = "@local";

    private String videoSource;

    public TXCloudVideoView(Context context) {
        this(context, null);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts showing source, or stops showing it if it is the one shown. */
    public void showVideo(String source, boolean show) {
        if (show) {
            videoSource = source;
        } else if (source != null && source.equals(videoSource)) {
            videoSource = null;
        }
    }

    /** What this view shows: LOCAL, a user id or a URL; null when nothing. */
    public String getVideoSource() {
        return videoSource;
    }

    public void onDestroy() {
        videoSource = null;
    }
}
