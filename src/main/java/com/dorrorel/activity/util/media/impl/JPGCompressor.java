/*
 * Decodes an image file downsampled toward a target width and height, shrinks it further when the
 * file exceeds a size limit, rotates it by the degrees CompressorUtil reads for the file, and
 * writes it as JPEG into CompressorUtil.DIR. The returned Response holds the source path, the
 * written path and the final bitmap dimensions.
 */
package com.dorrorel.activity.util.media.impl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.util.media.Compressor;
import com.dorrorel.activity.util.media.exception.FileBrokenException;
import com.dorrorel.activity.util.media.model.Response;
import com.dorrorel.activity.util.media.utils.CompressorUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

public class JPGCompressor implements Compressor {
    File file;

    int targetWidth;

    int targetHeight;

    /**
     * Size limit in KB; left at 0 by the three-argument constructor, which turns off the size
     * step.
     */
    int targetSize;

    public JPGCompressor(File file, int targetWidth, int targetHeight) {
        this.file = file;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
    }

    public JPGCompressor(File file, int targetWidth, int targetHeight, int targetSize) {
        this.file = file;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.targetSize = targetSize;
    }

    @Override
    public Response compress() throws IOException {
        if (file == null || !file.exists()) {
            throw new FileNotFoundException("文件未找到，请检查文件是否被删除");
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        NBSBitmapFactoryInstrumentation.decodeFile(file.getPath(), options);
        // The sample size is computed from the bounds-only decode above, so the full decode below
        // allocates the reduced image directly.
        int size = CompressorUtil.calculateInSampleSize(options.outWidth, options.outHeight, targetWidth, targetHeight);
        options.inJustDecodeBounds = false;
        options.inSampleSize = size;
        Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            throw new FileBrokenException("图像转化失败，文件被破坏");
        }
        // Integer division in KB: a 450000-byte file gives 439, which exceeds a target of 300 and
        // triggers compressBitmap.
        long fileSize = file.length() / 1024;
        //根据图片的size压缩, targetSize <= 0时无效
        if (targetSize > 0 && fileSize > targetSize) {
            Bitmap compressSizeBitmap = CompressorUtil.compressBitmap(bitmap, targetSize);
            CompressorUtil.recycle(bitmap);
            bitmap = compressSizeBitmap;
        }

        int degrees = CompressorUtil.getDegrees(file.getPath());
        Bitmap rotatedBitmap = CompressorUtil.rotate(bitmap, degrees);
        // rotate may return the same bitmap when nothing changes, so the old one is recycled only
        // when a new one was made.
        if (bitmap != rotatedBitmap) {
            CompressorUtil.recycle(bitmap);
            bitmap = rotatedBitmap;
        }

        // The reported size is taken after sampling, size compression and rotation.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        String filePath = "";
        if (CompressorUtil.DIR == null || TextUtils.isEmpty(CompressorUtil.DIR))
            throw new IOException("图片创建文件路径失败");
        else
            filePath = CompressorUtil.DIR;

        File tempFile = null;
        tempFile = new File(filePath);
        if (!tempFile.exists() || !tempFile.isDirectory()) {
            // mkdir creates only the last directory level, and its result is not checked.
            tempFile.mkdir();
        }
        File targetFile = new File(filePath, name(file));
        // An earlier output with the same name is replaced.
        if (targetFile.exists()) targetFile.delete();
        targetFile.createNewFile();

        FileOutputStream fop = null;
        try {
            fop = new FileOutputStream(targetFile);
            // JPEG at quality 100; an IOException is tracked and logged, and the Response below is
            // still returned.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fop);
        } catch (IOException e) {
            TrackUtilKt.trackCompressFailure("图片压缩/io异常");
            e.printStackTrace();
        } finally {
            if (fop != null) {
                fop.flush();
                fop.close();
            }

            // The bitmap is recycled in every case, after the stream is flushed and closed.
            CompressorUtil.recycle(bitmap);
        }
        return new Response(file.getPath(), targetFile.getPath(), width, height);
    }

    protected String name(File file) {
        // The source name appears twice: for "a.png" with 900, 900, 300 the output is
        // "a.pnga.png(900,900,300).jpg".
        return file.getName() + String.format(Locale.getDefault(), "%1$s(%2$d,%3$d,%4$d).jpg",
                (file.getName()), targetWidth, targetHeight, targetSize);
    }


    @Override
    public void cancel() {

    }
}
