/*
 * Fallback that returns a file's bytes as they are, along with the pixel size from a bounds-only
 * decode. Scaling, rotation and size limits are not applied, and cancel has nothing to stop.
 */
package com.dorrorel.activity.util.media.impl;

import android.graphics.BitmapFactory;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.dorrorel.activity.util.media.Compressor;
import com.dorrorel.activity.util.media.model.Response;

import de.greenrobot.common.io.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BytesUnknownCompressor implements Compressor {

    File file;
    int targetWidth;
    int targetHeight;
    int targetSize;

    public BytesUnknownCompressor(File file, int targetWidth, int targetHeight) {
        this.file = file;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
    }

    public BytesUnknownCompressor(File file, int targetWidth, int targetHeight, int targetSize) {
        this.file = file;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.targetSize = targetSize;
    }

    @Override
    public Response compress() throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // For a file BitmapFactory cannot decode, outWidth and outHeight keep whatever values the
        // decoder leaves in options.
        NBSBitmapFactoryInstrumentation.decodeFile(file.getPath(), options);

        // There is no existence check here. A missing file surfaces as the FileNotFoundException
        // that FileInputStream throws.
        InputStream inputStream = new FileInputStream(file);
        byte[] bytes = IoUtils.readAllBytesAndClose(inputStream);

        return new Response(file.getPath(), options.outWidth, options.outHeight, bytes);
    }

    @Override
    public void cancel() {

    }
}
