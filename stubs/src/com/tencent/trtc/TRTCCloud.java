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

import java.util.HashMap;
import java.util.Map;

/**
 * The process's one endpoint of a TRTC room. There is no camera, microphone or network here:
 * entering, leaving and switching role are kept as state and reported to the listener on the main
 * thread, as the SDK does; previews mark the view they are shown in. No remote user can join from
 * this process, so no remote-user events arise.
 */
public class TRTCCloud {
    /** Reported when the room can't be entered. */
    private static final int ERR_ROOM_ENTER_FAIL = -3301;

    private static TRTCCloud instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final TXBeautyManager beautyManager = new TXBeautyManager();
    private final TXDeviceManager deviceManager = new TXDeviceManager();
    private final Map<String, TXCloudVideoView> remoteViews = new HashMap<>();
    private TRTCCloudListener listener;
    /** The parameters of the room entered; null outside a room. */
    private TRTCCloudDef.TRTCParams room;
    private int role = TRTCCloudDef.TRTCRoleAnchor;
    private boolean localAudio;
    private TXCloudVideoView localView;
    private TRTCCloudDef.TRTCVideoEncParam encParam;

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
     * Enters params.roomId as params.userId (leaving the room entered before). A room needs a
     * positive id, a user id and a signature; without them onError and onEnterRoom report
     * ERR_ROOM_ENTER_FAIL.
     */
    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        if (room != null) {
            exitRoom();
        }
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
        room = params;
        role = params.role;
        report(new Report() {
            @Override
            public void to(TRTCCloudListener l) {
                l.onEnterRoom(Math.max(1, SystemClock.elapsedRealtime() - start));
            }
        });
    }

    /** Leaves the room and releases the remote views; reports onExitRoom(0). */
    public void exitRoom() {
        if (room == null) {
            return;
        }
        room = null;
        for (Map.Entry<String, TXCloudVideoView> entry : remoteViews.entrySet()) {
            entry.getValue().showVideo(entry.getKey(), false);
        }
        remoteViews.clear();
        report(new Report() {
            @Override
            public void to(TRTCCloudListener l) {
                l.onExitRoom(0);
            }
        });
    }

    /** Anchors publish their camera and microphone, the audience only watches. */
    public void switchRole(int role) {
        this.role = role;
        if (room != null) {
            report(new Report() {
                @Override
                public void to(TRTCCloudListener l) {
                    l.onSwitchRole(0, "");
                }
            });
        }
    }

    public void startLocalAudio() {
        localAudio = true;
    }

    public void stopLocalAudio() {
        localAudio = false;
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

    /** Shows userId's video in view while both are in the room. */
    public void startRemoteView(String userId, TXCloudVideoView view) {
        TXCloudVideoView old = remoteViews.put(userId, view);
        if (old != null && old != view) {
            old.showVideo(userId, false);
        }
        view.showVideo(userId, true);
    }

    public void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {
        encParam = param;
    }

    public TXBeautyManager getBeautyManager() {
        return beautyManager;
    }

    public TXDeviceManager getDeviceManager() {
        return deviceManager;
    }
}
