package com.dorrorel.activity.util.media.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.dorrorel.configuration.XcarKt;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * Bitmap helpers of the compressors: sample size, EXIF rotation, size-bounded JPEG encoding, and
 * the directory compressed files are written to.
 */
public class CompressorUtil {

    /**
     * Compressed images go to "compressor" under the app's cache directory.
     */
    public static final String DIR =
            new File(XcarKt.sGetApplicationContext().getCacheDir(), "compressor").getAbsolutePath();

    /**
     * The largest power of two that keeps both sides at or above the target; 1 without a target.
     */
    public static int calculateInSampleSize(int width, int height, int targetWidth, int targetHeight) {
        int sampleSize = 1;
        if (targetWidth <= 0 || targetHeight <= 0) {
            return sampleSize;
        }
        while (width / (sampleSize * 2) >= targetWidth && height / (sampleSize * 2) >= targetHeight) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    /**
     * The clockwise rotation recorded in the file's EXIF orientation, 0 when none can be read.
     */
    public static int getDegrees(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * A rotated copy, or the same bitmap when degrees is 0.
     */
    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        if (degrees == 0 || bitmap == null) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * JPEG bytes at the highest quality (stepping down by 10) that fit targetSize KB.
     */
    public static byte[] convertToBytes(Bitmap bitmap, int targetSize) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
        while (outputStream.size() / 1024 > targetSize && quality > 10) {
            quality -= 10;
            outputStream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
        }
        return outputStream.toByteArray();
    }

    /**
     * The bitmap re-decoded from its targetSize-bounded JPEG form.
     */
    public static Bitmap compressBitmap(Bitmap bitmap, int targetSize) {
        byte[] bytes = convertToBytes(bitmap, targetSize);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
