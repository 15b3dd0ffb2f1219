/*
 * Feeds Fresco's image pipeline a MemoryCacheParams whose total byte limit comes from
 * computeCacheSize and whose entry count is capped at 56 from Lollipop on and 256 before, with the
 * other three limits left at Integer.MAX_VALUE. Each get call recomputes the size from the
 * ActivityManager.
 */
package com.dorrorel.core.utils.fresco;

import android.app.ActivityManager;
import android.os.Build;

import com.facebook.common.internal.Supplier;
import com.facebook.common.util.ByteConstants;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

/**
 * Supplies bitmap memory cache parameters sized from the app's memory class:
 * 4MB below 32MB, 6MB below 64MB, 8MB before API 11, otherwise a quarter of it.
 */
public class BitmapMemoryCacheParamsSupplier implements Supplier<MemoryCacheParams> {

    public final ActivityManager activityManager;

    public BitmapMemoryCacheParamsSupplier(ActivityManager activityManager) {
        this.activityManager = activityManager;
    }

    public final int computeCacheSize() {
        final int MAX_CACHE_SIZE = Integer.MAX_VALUE;
        final int MIN_CACHE_SIZE = 4 * ByteConstants.MB;
        final int MAX_CACHE_SIZE_2 = 8 * ByteConstants.MB;
        // getMemoryClass is in megabytes, so this yields bytes. A memory class of 48 gives 48MB,
        // which skips the first branch and returns 6MB, while 192 reaches the last branch and
        // gives 48MB.
        final int maxMemory = Math.min(activityManager.getMemoryClass() * ByteConstants.MB, MAX_CACHE_SIZE);

        if (maxMemory < 32 * ByteConstants.MB) {
            return MIN_CACHE_SIZE;
        } else if (maxMemory < 64 * ByteConstants.MB) {
            return 6 * ByteConstants.MB;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return MAX_CACHE_SIZE_2;
        } else {
            // Large Heap device
            return maxMemory / 4;
        }
    }

    @Override
    public MemoryCacheParams get() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return new MemoryCacheParams(computeCacheSize(), 56, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE);
        }
        return new MemoryCacheParams(computeCacheSize(), 256, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE);
    }
}
