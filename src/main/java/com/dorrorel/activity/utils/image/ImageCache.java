/*
 * Creates its LruCache on the first put and stores bitmaps by path; once the size limit is passed,
 * the least recently used entries are evicted first.
 */
package com.dorrorel.activity.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * In-memory cache of decoded pictures keyed by file path, bounded to an eighth of the heap.
 */
public class ImageCache {

    private static LruCache<String, Bitmap> sCache;

    private ImageCache() {
    }

    public static synchronized void putImage(Context context, String path, Bitmap bitmap) {
        if (path == null || bitmap == null) {
            return;
        }
        if (sCache == null) {
            // The limit and sizeOf both count kilobytes. Example: a 256 MB heap gives a limit of
            // 32768 KB, and a 1024×1024 ARGB_8888 bitmap (4194304 bytes) counts as 4096.
            int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
            sCache = new LruCache<String, Bitmap>(maxKb) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount() / 1024;
                }
            };
        }
        sCache.put(path, bitmap);
    }
}
