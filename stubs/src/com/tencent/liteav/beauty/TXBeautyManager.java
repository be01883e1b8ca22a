/*
 * Stand-in for LiteAV (com.tencent.liteav.beauty), whose served builds need native libraries:
 * only the members this project calls, written from its calls.
 */
package com.tencent.liteav.beauty;

/**
 * The beauty filter; no frames pass through it here, so its settings are not kept.
 */
public class TXBeautyManager {
    public static final int TXBeautyStyleSmooth = 0;

    public void setBeautyStyle(int style) {
    }

    /** 0 (off) to 9. */
    public void setBeautyLevel(float level) {
    }

    /** 0 (off) to 9. */
    public void setWhitenessLevel(float level) {
    }
}
