/*
 * Produces bytes for an image file, downscaled toward the target dimensions and turned upright by
 * its rotation degree. It first runs a bounds-only decode to work out the sample size, the
 * rotation and the file size in KB. If no scaling, rotation or size reduction is needed, the
 * original file bytes are returned untouched. Otherwise the image is decoded with the sample size,
 * rotated, and re-encoded through CompressorUtil.convertToBytes when over targetSize, or as JPEG
 * at quality 100.
 */
package com.dorrorel.activity.util.media.impl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.dorrorel.activity.util.media.Compressor;
import com.dorrorel.activity.util.media.exception.FileBrokenException;
import com.dorrorel.activity.util.media.model.Response;
import com.dorrorel.activity.util.media.utils.CompressorUtil;

import de.greenrobot.common.io.IoUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Locale;

public class BytesJPGCompressor implements Compressor {

    File file;
    int targetWidth;
    int targetHeight;
    int targetSize;

    /**
     * This constructor leaves targetSize at 0, which turns off every size check in compress.
     */
    public BytesJPGCompressor(File file, int targetWidth, int targetHeight) {
        this.file = file;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
    }

    public BytesJPGCompressor(File file, int targetWidth, int targetHeight, int targetSize) {
        this.file = file;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.targetSize = targetSize;
    }

    @Override
    public Response compress() throws IOException {
        if (file == null || !file.exists()) {
            throw new FileNotFoundException("File not found , please check you image file.");
        }

        Response response;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        NBSBitmapFactoryInstrumentation.decodeFile(file.getPath(), options);

        int bitmapWidth = options.outWidth;
        int bitmapHeight = options.outHeight;

        // If the bounds decode reports a zero width or height, a fixed sample size of 3 is used
        // instead of a computed one.
        int sampleSize = bitmapWidth == 0 || bitmapHeight == 0 ? 3 :
                CompressorUtil.calculateInSampleSize(bitmapWidth, bitmapHeight, targetWidth, targetHeight);
        int degree = CompressorUtil.getDegrees(file.getPath());
        // Integer division gives whole kilobytes, so 1500 bytes counts as 1. targetSize is
        // compared against this value, so it is in KB.
        long length = file.length() / 1024;

        // Pass-through case. A 1000x800 image that needs no sampling, has degree 0 and is 200 KB
        // with targetSize 300 returns its own bytes without a full decode.
        if (sampleSize <= 1 && degree == 0 && (targetSize <= 0 || length <= targetSize)) {

            byte[] bytes = IoUtils.readAllBytesAndClose(new FileInputStream(file));
            response = new Response(file.getPath(), bitmapWidth, bitmapHeight, bytes);

            return response;
        } else {
            // Turns full decoding back on and reuses the same options with the computed sample
            // size.
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(file.getPath(), options);
            if (bitmap == null) {
                throw new FileBrokenException("File was broken.");
            }
            Bitmap rotated = CompressorUtil.rotate(bitmap, degree);
            // rotate may hand back the same bitmap, so the original is recycled only when a new
            // rotated bitmap replaced it.
            if (bitmap != rotated) {
                CompressorUtil.recycle(bitmap);
                bitmap = rotated;
            }

            // Width and height are read from the decoded, rotated bitmap, so they reflect sampling
            // and rotation rather than the file's original size.
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            byte[] bytes;
            // Uses the same size condition as the pass-through test. Oversized files are squeezed
            // toward targetSize, and the rest are re-encoded at full quality.
            if (targetSize > 0 && length > targetSize) {
                bytes = CompressorUtil.convertToBytes(bitmap, targetSize);
                CompressorUtil.recycle(bitmap);
            } else {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                bytes = outputStream.toByteArray();
                outputStream.close();
                CompressorUtil.recycle(bitmap);
            }

            response = new Response(file.getPath(), width, height, bytes);
            CompressorUtil.recycle(bitmap);

            return response;
        }
    }

    @Override
    public void cancel() {
    }

    protected String name(File file) {
        StringBuilder sb = new StringBuilder(file.getName());
        String ext = String.format(Locale.getDefault(), "%1$s(%2$d,%3$d,%4$d).jpg", file.getName(), targetWidth, targetHeight, targetSize);
        sb.append(ext);

        return sb.toString();
    }
}
