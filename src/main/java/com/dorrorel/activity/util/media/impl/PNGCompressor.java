/*
 * Compresses PNG sources through JPGCompressor's behaviour and changes only the output name, which
 * gets a .jpg suffix.
 */
package com.dorrorel.activity.util.media.impl;

import java.io.File;
import java.util.Locale;

public class PNGCompressor extends JPGCompressor {

    public PNGCompressor(File src, int targetWidth, int targetHeight) {
        super(src, targetWidth, targetHeight);
    }

    public PNGCompressor(File src, int targetWidth, int targetHeight, int targetSize) {
        super(src, targetWidth, targetHeight, targetSize);
    }

    @Override
    protected String name(File src) {
        // For example, "a.png" with 1080, 1080 and 300 gives "a.pnga.png(1080,1080,300).jpg".
        // Digits follow the default locale.
        return src.getName() + String.format(Locale.getDefault(),
                "%1$s(%2$d,%3$d,%4$d).jpg", src.getName(),
                targetWidth, targetHeight, targetSize);
    }

}
