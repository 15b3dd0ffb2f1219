/*
 * Converts drawables and views into bitmaps, reads image dimensions from a file, saves a bitmap to
 * the device's pictures through MediaStore, and shrinks a bitmap by lowering JPEG quality. A width
 * and height of -1 mean no target size in drawableToBitmap. saveImageToGallery and compressBitmap
 * recycle the bitmap passed in, so callers must not use it afterwards.
 */
package com.dorrorel.core.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BitmapUtils {
    public static final int KILO_BYTES = 1024;

    /**
     * For a BitmapDrawable with a live bitmap, that bitmap is returned as is unless a target size
     * is given and the bitmap is larger in either dimension. For example, a 200x100 bitmap with a
     * 100x100 target is scaled to exactly 100x100, ignoring aspect ratio. In every other case the
     * drawable is drawn into a new ARGB_8888 bitmap of the target size, of its intrinsic size, or
     * of 1x1 when the intrinsic size is not positive.
     */
    public static Bitmap drawableToBitmap(Drawable drawable, int width, int height) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bd = (BitmapDrawable) drawable;
            final Bitmap bitmap = bd.getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                if (width != -1 && height != -1
                        && (bitmap.getWidth() > width || bitmap.getHeight() > height)) {
                    return Bitmap.createScaledBitmap(bitmap, width, height, false);
                }
                return bitmap;
            }
        }

        final Bitmap bitmap;
        if (width != -1 && height != -1) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } else if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }
        final Canvas canvas = new Canvas(bitmap);
        // Stretches the drawable over the whole canvas, so the picture fills whichever size was
        // chosen above.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap visibleViewToBitmap(View view) {
        // Returns the view's drawing cache, built at the view's current size.
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    public static Bitmap invisibleViewToBitmap(View view, int width, int height) {
        // Measures with EXACTLY specs and lays out at the origin, so the view's width and height
        // equal the requested size before the bitmap is created from them.
        int specWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int specHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        view.measure(specWidth, specHeight);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        c.drawColor(Color.TRANSPARENT);
        view.draw(c);
        return bitmap;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        return drawableToBitmap(drawable, -1, -1);
    }

    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * 获取图片文件的宽高
     */
    public static int[] getImageFileWidthAndHeight(String filePath) {
        // Returns {0, 0} when the file does not exist.
        int[] wh = new int[2];
        if (!FileUtil.checkFileExists(filePath))
            return wh;

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the bounds are decoded, so no pixel memory is allocated; on a decode failure the
        // outputs are -1.
        options.inJustDecodeBounds = true;
        NBSBitmapFactoryInstrumentation.decodeFile(filePath, options);
        wh[0] = options.outWidth;
        wh[1] = options.outHeight;
        return wh;
    }

    /**
     * 保存图片到相册
     */
    public static void saveImageToGallery(Context context, Bitmap bmp) {
        long time = System.currentTimeMillis();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd-HHmmss");
        // The name comes from the current local time, so two saves in the same second get the same
        // display name.
        String fileName = String.format("xcar%s.png", dateFormat.format(new Date(time)));
        ContentValues values = new ContentValues();
        // RELATIVE_PATH is set only on Android 11 and later; the same check guards the delete on
        // failure.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "Xcar");
        }
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        // MediaStore date columns are in seconds, hence the division of the millisecond time.
        values.put(MediaStore.MediaColumns.DATE_ADDED, time / 1000);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, time / 1000);
        ContentResolver cr = context.getContentResolver();
        Uri uri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        OutputStream os = null;
        try {
            os = cr.openOutputStream(uri);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        } catch (IOException e) {
            e.printStackTrace();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                cr.delete(uri, null);
            }
        } finally {
            // The bitmap is recycled here whether or not the write succeeded.
            try {
                if (!bmp.isRecycled()) {
                    bmp.recycle();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 将bitmap按照质量压缩bytes 减少内存
     */
    public static Bitmap compressBitmap(Bitmap bitmap, int maxBytes) {
        // Quality drops by 5 per pass until the JPEG fits maxBytes or quality reaches 0. For example, 100, then 95,
        // then 90. The input is recycled and a new bitmap is decoded from the JPEG bytes.
        ByteArrayOutputStream bytesOs = new ByteArrayOutputStream();
        int quality = 100; // 100 is best quality
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytesOs);
        // The loop ends at quality 0 even if the output is still larger than maxBytes, after at
        // most 21 compress calls.
        while (bytesOs.toByteArray().length > maxBytes && quality > 0) {
            quality = quality - 5;
            bytesOs.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytesOs);
        }
        InputStream isBm = new ByteArrayInputStream(bytesOs.toByteArray());
        // toByteArray has already copied the JPEG bytes into the stream above, so the input can be
        // recycled before decoding.
        recycle(bitmap);
        return NBSBitmapFactoryInstrumentation.decodeStream(isBm);
    }

    public static void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
