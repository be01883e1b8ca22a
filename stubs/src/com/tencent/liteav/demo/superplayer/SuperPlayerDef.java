/*
 * Stand-in for the SuperPlayer demo component (com.tencent.liteav.demo.superplayer), which no
 * registry serves: only the members this project calls, written from its calls.
 */
package com.tencent.liteav.demo.superplayer;

public class SuperPlayerDef {

    /** How the player is shown: in its place, or floating over other screens. */
    public enum PlayerMode {
        /**
         * The component's enum also has FULLSCREEN, which this stub leaves out.
         */
        WINDOW, FLOAT
    }
}
