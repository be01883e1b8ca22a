/*
 * Holds the network cache settings with their defaults and declares the paired set and get methods
 * a concrete subclass provides.
 */
package com.lornelio.lumbering.net.cache;

import com.lornelio.lumbering.ProjectApplication;

import java.io.File;

public abstract class NetWorkCacheBuilder {
    protected boolean isCache = false; // 是否使用缓存
    protected int memorycache = 60; // 内存缓存时间 60 秒
    /**
     * Measured in seconds: 60 * 60 * 24 * 28 = 2,419,200 s.
     */
    protected int diskcache = 60 * 60 * 24 * 28; // 硬盘缓存时间28天
    /**
     * Measured in bytes: 30 * 1024 * 1024 = 31,457,280.
     */
    protected int maxCachesize = 30 * 1024 * 1024; // 缓存文件最大30M
    /**
     * Computed as each instance is built, as the "netWorkCache" folder inside the directory that
     * ProjectApplication.getContext().getCacheDir() returns.
     */
    protected File saveFile = new File(ProjectApplication.getContext().getCacheDir(), "netWorkCache"); // 缓存文件保存路径

    public abstract NetWorkCacheBuilder setCache(boolean cache); // 是否使用缓存

    public abstract boolean getCache(); // 获取是否使用缓存

    public abstract NetWorkCacheBuilder setMemoryCache(int memory_cache); // 设置内存中缓存的时间

    public abstract int getMemoryCache();  // 获取内存中缓存的时间

    public abstract NetWorkCacheBuilder setDiskCache(int disk_cache); // 设置硬盘缓存时间

    public abstract int getDiskCache();  // 获取硬盘中缓存的时间

    public abstract NetWorkCacheBuilder setSaveFile(File saveFile); // 设置缓存文件保存路径

    public abstract File getSaveFile(); // 获取缓存文件保存路径

    public abstract NetWorkCacheBuilder setMaxCacheSize(int max_cache_size); // 设置缓存文件最大大小

    public abstract int getMaxCacheSize(); // 获取缓存文件最大大小

}
