/*
 * Stand-in for LiteAV/TRTC (com.tencent.trtc), whose served builds need native libraries:
 * only the members this project calls, written from its calls.
 */
package com.tencent.trtc;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * The process's one endpoint of a TRTC room. There is no camera, microphone or network here:
 * entering a room is checked and reported to the listener on the main thread, as the SDK does;
 * previews mark the view they are shown in. No remote user can join from this process, so no
 * remote-user events arise.
 */
public class TRTCCloud {
    /** Reported when the room can't be entered. */
    private static final int ERR_ROOM_ENTER_FAIL = -3301;

    private static TRTCCloud instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final TXBeautyManager beautyManager = new TXBeautyManager();
    private final TXDeviceManager deviceManager = new TXDeviceManager();
    private TRTCCloudListener listener;
    private TXCloudVideoView localView;

    private interface Report {
        void to(TRTCCloudListener listener);
    }

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) {
            instance = new TRTCCloud();
        }
        return instance;
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    private void report(final Report report) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    report.to(listener);
                }
            }
        });
    }

    /**
     * Enters params.roomId as params.userId. A room needs a positive id, a user id and a
     * signature; without them onError and onEnterRoom report ERR_ROOM_ENTER_FAIL.
     */
    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        final long start = SystemClock.elapsedRealtime();
        if (params == null || params.roomId <= 0 || TextUtils.isEmpty(params.userId)
                || TextUtils.isEmpty(params.userSig)) {
            report(new Report() {
                @Override
                public void to(TRTCCloudListener l) {
                    l.onError(ERR_ROOM_ENTER_FAIL, "enterRoom needs a roomId, userId and userSig", new Bundle());
                    l.onEnterRoom(ERR_ROOM_ENTER_FAIL);
                }
            });
            return;
        }
        report(new Report() {
            @Override
            public void to(TRTCCloudListener l) {
                l.onEnterRoom(Math.max(1, SystemClock.elapsedRealtime() - start));
            }
        });
    }

    /**
     * Does nothing in this stub, so no onExitRoom follows, unlike TRTC, which leaves the room and
     * reports it.
     */
    public void exitRoom() {
    }

    /** Anchors publish their camera and microphone, the audience only watches. */
    public void switchRole(int role) {
    }

    public void startLocalAudio() {
    }

    public void stopLocalAudio() {
    }

    /** Shows the (front or back) camera's preview in view. */
    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        stopLocalPreview();
        deviceManager.switchCamera(frontCamera);
        localView = view;
        view.showVideo(TXCloudVideoView.LOCAL, true);
    }

    public void stopLocalPreview() {
        if (localView != null) {
            localView.showVideo(TXCloudVideoView.LOCAL, false);
            localView = null;
        }
    }

    /** Shows userId's video in view. */
    public void startRemoteView(String userId, TXCloudVideoView view) {
        view.showVideo(userId, true);
    }

    public void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {
    }

    public TXBeautyManager getBeautyManager() {
        return beautyManager;
    }

    public TXDeviceManager getDeviceManager() {
        return deviceManager;
    }
}
