/*
 * Keeps a process-wide cache of bitmaps keyed by string, limited to about 2 MB of bitmap bytes,
 * which evicts the least recently used entries first.
 */
package com.dorrorel.activity.ui.shortvideo.utils

import android.graphics.Bitmap
import android.util.LruCache

object SVImageCacheUtils {

    /**
     * 图片缓存大小（2M）
     */
    private const val MAX_IMAGE_SIZE: Int = 2048 * 1024

    /**
     * The size of each entry is its bitmap's byte count, and a null bitmap counts as 1.
     */
    private val imageCache = object : LruCache<String, Bitmap>(MAX_IMAGE_SIZE.toInt()) {
        override fun sizeOf(key: String?, value: Bitmap?): Int {
            return value?.byteCount ?: 1
        }
    }
    fun put(key: String, value: Bitmap) {
       imageCache.put(key, value)
    }
    operator fun get(key: String): Bitmap? {
        return imageCache[key]
    }
    fun clean() {
        imageCache.evictAll() //清除缓存
    }
}
