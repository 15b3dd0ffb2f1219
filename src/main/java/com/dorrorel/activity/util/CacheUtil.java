/*
 * Clears the app's caches. clearDataCache queues a ClearCacheRequest through RequestManager
 * against a DiskBasedCache rooted in the volley folder of the cache directory, and hands the
 * runnable to that request. clearImageCache empties the caches of Fresco's image pipeline.
 */
package com.dorrorel.activity.util;

import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.calradex.volley.toolbox.ClearCacheRequest;
import com.calradex.volley.toolbox.DiskBasedCache;
import com.dorrorel.core.deprecated.RequestManager;

import java.io.File;

public class CacheUtil {
    public static final String TAG = "CacheUtil";

    public static void clearDataCache(Context context, Runnable runnable) {
        File path = new File(context.getCacheDir(), "volley");
        DiskBasedCache diskBasedCache = new DiskBasedCache(path);
        ClearCacheRequest clearCacheRequest = new ClearCacheRequest(diskBasedCache, runnable);
        RequestManager.executeRequest(clearCacheRequest, TAG);
    }

    public static void clearImageCache(){
        Fresco.getImagePipeline().clearCaches();
    }

}
