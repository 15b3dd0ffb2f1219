/*
 * Loads images with Picasso and measures or clears Picasso's disk cache folder. load swaps an
 * empty address for a placeholder resource. getCacheString finds or creates the cache folder, sums
 * its file sizes recursively and formats the total. deleteFolderFile removes a file tree
 * depth-first.
 */
package com.dorrorel.activity.utils.picasso;

import android.content.Context;
import android.text.TextUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Picasso 的工具类：空地址时加载占位图，图片磁盘缓存（Picasso 默认缓存目录）的大小与清理。
 */
public class PicassoUtils {

    /** Picasso 默认的磁盘缓存目录名（位于应用缓存目录下）。 */
    private static final String PICASSO_CACHE = "picasso-cache";

    /**
     * 加载图片；地址为空时 Picasso 会抛异常，改为加载占位图。
     */
    public static RequestCreator load(Picasso picasso, String url, int placeHolderResId) {
        // TextUtils.isEmpty is also true for null, so a null address loads the placeholder too.
        if (TextUtils.isEmpty(url)) {
            return picasso.load(placeHolderResId);
        }
        return picasso.load(url);
    }

    /**
     * Picasso 默认的磁盘缓存目录。
     */
    public static File createDefaultCacheDir(Context context) {
        // Creating the folder when it is missing gives the size and delete code a directory to
        // walk; a failed mkdirs is ignored.
        File cache = new File(context.getApplicationContext().getCacheDir(), PICASSO_CACHE);
        if (!cache.exists()) {
            //noinspection ResultOfMethodCallIgnored
            cache.mkdirs();
        }
        return cache;
    }

    /**
     * 缓存大小的显示文字；没有缓存时为空串。
     */
    public static String getCacheString(Context context) {
        long size = getFolderSize(createDefaultCacheDir(context));
        // An empty or missing cache yields an empty string rather than "0B".
        if (size <= 0) {
            return "";
        }
        return formatSize(size);
    }

    /**
     * 删除目录下的文件。
     *
     * @param filePath       文件或目录
     * @param deleteThisPath 是否连同目录本身一起删除
     */
    public static void deleteFolderFile(String filePath, boolean deleteThisPath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        // Children are deleted first, each with deleteThisPath true, because File.delete fails on
        // a non-empty directory; if listFiles returns null, the children stay.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    deleteFolderFile(child.getAbsolutePath(), true);
                }
            }
        }
        // With deleteThisPath false, the top directory survives empty, so the cache folder can be
        // cleared without being removed.
        if (deleteThisPath) {
            //noinspection ResultOfMethodCallIgnored
            file.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Each larger unit is used only once the value reaches 1 of it; 500 bytes gives "500B", and
     * 1536 bytes gives "1.50KB".
     */
    private static String formatSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        double kb = size / 1024d;
        if (kb < 1) {
            return size + "B";
        }
        double mb = kb / 1024d;
        if (mb < 1) {
            return df.format(kb) + "KB";
        }
        double gb = mb / 1024d;
        if (gb < 1) {
            return df.format(mb) + "MB";
        }
        return df.format(gb) + "GB";
    }
}
