package com.lornelio.lumbering.utils;

/**
 * The banner loader the futures page and the live-room list use: the home banners' rounded
 * corners (HomeImageLoade).
 */
public class MyImageLoade extends HomeImageLoade {
}
