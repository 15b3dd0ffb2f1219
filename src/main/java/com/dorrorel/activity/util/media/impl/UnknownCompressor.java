/*
 * Reports an image file as its own compression result, with both source and output set to the
 * file's path, plus the decoded pixel size.
 */
package com.dorrorel.activity.util.media.impl;

import android.graphics.BitmapFactory;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.dorrorel.activity.util.media.Compressor;
import com.dorrorel.activity.util.media.model.Response;

import java.io.File;
import java.io.IOException;

/**
 * 未压缩处理，返回原文件地址及尺寸
 */

public class UnknownCompressor implements Compressor {

    File file;
    int targetWidth;
    int targetHeight;
    int targetSize;

    public UnknownCompressor(File file, int width, int height) {
        this.file = file;
        this.targetWidth = width;
        this.targetHeight = height;
    }

    public UnknownCompressor(File file, int width, int height, int size) {
        this.file = file;
        this.targetWidth = width;
        this.targetHeight = height;
        this.targetSize = size;
    }

    @Override
    public Response compress() throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the bounds are decoded, so no bitmap memory is allocated; if decoding fails,
        // BitmapFactory leaves outWidth and outHeight at -1.
        options.inJustDecodeBounds = true;
        NBSBitmapFactoryInstrumentation.decodeFile(file.getPath(), options);
        return new Response(file.getPath(), file.getPath(), options.outWidth, options.outHeight);
    }

    /**
     * Nothing runs in the background, so there is nothing to stop.
     */
    @Override
    public void cancel() {
        // do nothing
    }
}
