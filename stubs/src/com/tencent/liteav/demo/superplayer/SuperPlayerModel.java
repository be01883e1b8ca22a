/*
 * Stand-in for the SuperPlayer demo component (com.tencent.liteav.demo.superplayer), which no
 * registry serves: only the members this project calls, written from its calls.
 */
package com.tencent.liteav.demo.superplayer;

/**
 * What to play.
 */
public class SuperPlayerModel {
    public String url;
}
