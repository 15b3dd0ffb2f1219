/*
 * Reads a cached string by key from a DiskCache, turns it into a T with the configured Analyst and
 * a fresh Gson, and posts the result on the shared BusProvider bus, where subscribers receive it
 * by its type.
 */
package com.dorrorel.activity.job;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorrorel.activity.request.analyst.Analyst;
import com.dorrorel.activity.utils.BusProvider;
import com.dorrorel.activity.utils.cache.DiskCache;

/**
 * 用于使用Gson的JOB
 */
public class GsonJob<T> extends BaseJob {
    private Analyst<T> analyst;
    private String key;
    private DiskCache mDiskCache;

    /**
     * Setters return this so they can be chained; set the analyst, key and disk cache before the
     * job runs.
     */
    public GsonJob<T> setAnalyst(Analyst<T> analyst) {
        this.analyst = analyst;
        return this;
    }

    public GsonJob<T> setKey(String key) {
        this.key = key;
        return this;
    }

    public GsonJob<T> setDiskCache(DiskCache diskCache) {
        mDiskCache = diskCache;
        return this;
    }

    @Override
    public void onRun() throws Throwable {
        if (TextUtils.isEmpty(key)) {
            throw new NullPointerException("key must not be null or empty!");
        }
        if (mDiskCache == null) {
            throw new NullPointerException("disk cache must not be null!");
        }
        String value = mDiskCache.getDataFromDisk(key);
        // analyst is not checked above, so leaving it unset makes this call throw a
        // NullPointerException.
        T object = analyst.analyse(new Gson(), value);
        BusProvider.getInstance().post(object);
    }
}
