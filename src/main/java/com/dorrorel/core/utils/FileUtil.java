/*
 * Resolves app directories and files on Android storage. getCacheDirectory uses the external cache
 * when storage is mounted and falls back to the internal cache. createTmpFile builds a unique JPEG
 * file under the external pictures directory or, failing that, under that cache directory.
 * checkFileExists and deleteTempFile return false for a null or empty path.
 */
package com.dorrorel.core.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

/**
 * 文件工具
 */
public class FileUtil {

    public static boolean checkFileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean deleteTempFile(String path) {
        // Returns false for an empty path or when File.delete fails, for example on a missing file
        // or a non-empty directory.
        return !TextUtils.isEmpty(path) && new File(path).delete();
    }

    /**
     * 应用缓存目录：优先外部存储中的应用缓存目录
     */
    public static File getCacheDirectory(Context context) {
        File dir = null;
        if (isExternalStorageWritable()) {
            dir = context.getExternalCacheDir();
        }
        // getExternalCacheDir can return null even when storage reports mounted, so the internal
        // cache is the fallback.
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 拍照用的临时图片文件
     */
    public static File createTmpFile(Context context) throws IOException {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = getCacheDirectory(context);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // createTempFile puts random characters between the prefix and ".jpg", so two calls in the
        // same millisecond still get distinct files.
        return File.createTempFile("IMG_" + System.currentTimeMillis(), ".jpg", dir);
    }

    public static boolean isExternalStorageWritable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }
}
