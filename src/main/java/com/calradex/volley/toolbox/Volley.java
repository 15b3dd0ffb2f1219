package com.calradex.volley.toolbox;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.calradex.volley.RequestQueue;
import com.calradex.volley.custom.OkHttp3Stack;

import java.io.File;

public class Volley {

    /**
     * Default on-disk cache directory.
     */
    private static final String DEFAULT_CACHE_DIR = "volley";

    /**
     * The app as the server sees it (package name and version code), known once a queue is made.
     */
    public static String userAgent = "volley/0";

    /**
     * Creates a started queue: served Volley with a disk cache and the OkHttp stack.
     */
    public static RequestQueue newRequestQueue(Context context) {
        try {
            String packageName = context.getPackageName();
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            userAgent = packageName + "/" + info.versionCode;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        File cacheDir = new File(context.getCacheDir(), DEFAULT_CACHE_DIR);
        com.android.volley.RequestQueue queue = new com.android.volley.RequestQueue(
                new DiskBasedCache(cacheDir), new com.android.volley.toolbox.BasicNetwork(new OkHttp3Stack()));
        queue.start();
        return new RequestQueue(queue);
    }
}
