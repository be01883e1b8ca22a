/*
 * Stand-in for LiteAV/TRTC (com.tencent.trtc), whose served builds need native libraries:
 * only the members this project calls, written from its calls.
 */
package com.tencent.trtc;

/**
 * Roles, scenes and the parameter holders of a TRTC room.
 */
public class TRTCCloudDef {
    public static final int TRTCRoleAnchor = 20;
    public static final int TRTCRoleAudience = 21;

    public static final int TRTC_APP_SCENE_LIVE = 1;
    public static final int TRTCAppSceneLIVE = TRTC_APP_SCENE_LIVE;

    public static final int TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT = 1;

    /** Who enters which room, signed by userSig. */
    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public String userSig;
        public int roomId;
        public int role = TRTCRoleAnchor;
    }

    /** How the local video is encoded when it is published. */
    public static class TRTCVideoEncParam {
        public int videoResolution;
        public int videoResolutionMode;
        public int videoFps;
        public int videoBitrate;
    }
}
