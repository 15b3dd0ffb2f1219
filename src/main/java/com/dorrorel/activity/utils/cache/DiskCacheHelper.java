package com.dorrorel.activity.utils.cache;

import android.content.Context;

import java.io.File;

/**
 * Opens and closes the {@link DiskCache}s; without a {@link Cache} the common one is opened.
 */
public class DiskCacheHelper {

    private static final String ROOT_DIR = "disk_cache";

    public static DiskCache getDiskCache(Context context) {
        return getDiskCache(context, Cache.COMM);
    }

    public static DiskCache getDiskCache(Context context, Cache cache) {
        File root = new File(context.getApplicationContext().getCacheDir(), ROOT_DIR);
        return new DiskCache(new File(root, cache.getDirName()));
    }

    public static void closeDiskCache(DiskCache diskCache) {
        if (diskCache != null) {
            diskCache.close();
        }
    }
}
