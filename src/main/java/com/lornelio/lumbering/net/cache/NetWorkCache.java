/*
 * Process-wide cache settings object, created lazily by getInstance. Each setter stores its value
 * without checks and returns the same instance for chaining, and each getter reads it back. Until
 * a setter runs, the values are the defaults declared in NetWorkCacheBuilder.
 */
package com.lornelio.lumbering.net.cache;

import java.io.File;

public class NetWorkCache extends NetWorkCacheBuilder {
    private static NetWorkCache mInstance;

    private NetWorkCache() {
    }

    /**
     * The outer null check skips locking once the instance exists. The inner check, under the
     * class lock, stops two threads that both saw null from each creating an instance.
     */
    public static NetWorkCache getInstance() {
        if (mInstance == null) {
            synchronized (NetWorkCache.class) {
                if (mInstance == null) {
                    mInstance = new NetWorkCache();
                }
            }
        }
        return mInstance;
    }

    @Override
    public NetWorkCacheBuilder setDiskCache(int disk_cache) {
        this.diskcache = disk_cache;
        return this;
    }

    @Override
    public int getDiskCache() {
        return diskcache;
    }

    @Override
    public NetWorkCacheBuilder setMemoryCache(int memory_cache) {
        this.memorycache = memory_cache;
        return this;
    }

    @Override
    public int getMemoryCache() {
        return this.memorycache;
    }

    @Override
    public NetWorkCacheBuilder setSaveFile(File saveFile) {
        this.saveFile = saveFile;
        return this;
    }


    @Override
    public File getSaveFile() {
        return this.saveFile;
    }

    @Override
    public NetWorkCacheBuilder setMaxCacheSize(int max_cache_size) {
        this.maxCachesize = max_cache_size;
        return this;
    }

    @Override
    public int getMaxCacheSize() {
        return this.maxCachesize;
    }

    @Override
    public NetWorkCacheBuilder setCache(boolean cache) {
        this.isCache = cache;
        return this;
    }

    @Override
    public boolean getCache() {
        return isCache;
    }
}
