/*
 * Stand-in for banner 1.4's constants (com.youth.banner): indicator style and gravity.
 */
package com.youth.banner;

public class BannerConfig {

    public static final int CIRCLE_INDICATOR = 1;

    public static final int CENTER = 6;
    public static final int RIGHT = 7;
}
