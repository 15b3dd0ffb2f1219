/*
 * Returns a GIF file's bytes unchanged, together with its pixel size read from a bounds-only
 * decode. It overrides UnknownCompressor's compress, and the target width, height and size do not
 * affect the result.
 */
package com.dorrorel.activity.util.media.impl;

import android.graphics.BitmapFactory;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.dorrorel.activity.util.media.model.Response;

import de.greenrobot.common.io.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BytesGIFCompressor extends UnknownCompressor {

    public BytesGIFCompressor(File file, int targetWidth, int targetHeight) {
        super(file, targetWidth, targetHeight);
    }

    public BytesGIFCompressor(File file, int targetWidth, int targetHeight, int targetSize) {
        super(file, targetWidth, targetHeight, targetSize);
    }

    @Override
    public Response compress() throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only the header is read and no bitmap is allocated. The
        // size comes back through options.outWidth and options.outHeight.
        NBSBitmapFactoryInstrumentation.decodeFile(file.getPath(), options);

        InputStream inputStream = new FileInputStream(file);
        // readAllBytesAndClose also closes the stream.
        byte[] bytes = IoUtils.readAllBytesAndClose(inputStream);

        return new Response(file.getPath(), options.outWidth, options.outHeight, bytes);
    }
}
