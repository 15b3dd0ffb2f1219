package com.calradex.volley.toolbox;

import android.content.Context;

import com.calradex.volley.RequestQueue;
import com.calradex.volley.custom.OkHttp3Stack;

import java.io.File;

public class Volley {

    /**
     * Default on-disk cache directory.
     */
    private static final String DEFAULT_CACHE_DIR = "volley";

    /**
     * Creates a started queue: served Volley with a disk cache and the OkHttp stack.
     */
    public static RequestQueue newRequestQueue(Context context) {
        File cacheDir = new File(context.getCacheDir(), DEFAULT_CACHE_DIR);
        com.android.volley.RequestQueue queue = new com.android.volley.RequestQueue(
                new DiskBasedCache(cacheDir), new com.android.volley.toolbox.BasicNetwork(new OkHttp3Stack()));
        queue.start();
        return new RequestQueue(queue);
    }
}
