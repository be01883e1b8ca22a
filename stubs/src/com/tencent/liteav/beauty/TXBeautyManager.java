/*
 * Stand-in for LiteAV (com.tencent.liteav.beauty), whose served builds need native libraries:
 * only the members this project calls, written from its calls.
 */
package com.tencent.liteav.beauty;

/**
 * The beauty filter's settings; no frames pass through it here.
 */
public class TXBeautyManager {
    public static final int TXBeautyStyleSmooth = 0;

    private int beautyStyle = TXBeautyStyleSmooth;
    private float beautyLevel;
    private float whitenessLevel;

    public void setBeautyStyle(int style) {
        beautyStyle = style;
    }

    /** 0 (off) to 9. */
    public void setBeautyLevel(float level) {
        beautyLevel = level;
    }

    /** 0 (off) to 9. */
    public void setWhitenessLevel(float level) {
        whitenessLevel = level;
    }
}
