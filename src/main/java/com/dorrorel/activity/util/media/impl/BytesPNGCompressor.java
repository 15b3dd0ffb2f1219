/*
 * Handles PNG files through the JPG byte pipeline. A PNG that needs scaling, rotation or size
 * reduction is re-encoded as JPEG, while one needing none is returned as its original PNG bytes.
 */
package com.dorrorel.activity.util.media.impl;

import java.io.File;
import java.util.Locale;

public class BytesPNGCompressor extends BytesJPGCompressor {

    public BytesPNGCompressor(File file, int targetWidth, int targetHeight) {
        super(file, targetWidth, targetHeight);
    }

    public BytesPNGCompressor(File file, int targetWidth, int targetHeight, int targetSize) {
        super(file, targetWidth, targetHeight, targetSize);
    }

    /**
     * Overrides name with the same format as the parent, ".jpg" ending included.
     */
    @Override
    protected String name(File file) {
        StringBuilder sb = new StringBuilder(file.getName());
        String ext = String.format(Locale.getDefault(), "%1$s(%2$d,%3$d,%4$d).jpg", file.getName(), targetWidth, targetHeight, targetSize);
        sb.append(ext);

        return sb.toString();
    }
}
