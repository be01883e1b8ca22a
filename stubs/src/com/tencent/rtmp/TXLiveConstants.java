/*
 * Stand-in for LiteAV (com.tencent.rtmp), whose served builds need native libraries:
 * only the members this project calls, written from its calls.
 */
package com.tencent.rtmp;

/**
 * Player event codes.
 */
public class TXLiveConstants {
    /** Progress; the Bundle holds EVT_PLAY_PROGRESS and EVT_PLAY_DURATION in seconds. */
    public static final int PLAY_EVT_PLAY_PROGRESS = 2005;
}
