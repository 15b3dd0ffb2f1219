package com.dorrorel.activity.utils.cache;

/**
 * The disk caches of the app; each one keeps its entries in its own folder under the cache dir.
 */
public enum Cache {
    COMM("comm"),
    CAR("car");

    private final String mDirName;

    Cache(String dirName) {
        mDirName = dirName;
    }

    public String getDirName() {
        return mDirName;
    }
}
