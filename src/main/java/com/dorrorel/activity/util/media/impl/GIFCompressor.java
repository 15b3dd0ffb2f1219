package com.dorrorel.activity.util.media.impl;

import java.io.File;

/**
 * GIFs are uploaded as they are (re-encoding would drop the animation): the original path and its
 * dimensions, as UnknownCompressor gives them. The targets are ignored.
 */
public class GIFCompressor extends UnknownCompressor {

    public GIFCompressor(File file, int targetWidth, int targetHeight) {
        super(file, targetWidth, targetHeight);
    }

    public GIFCompressor(File file, int targetWidth, int targetHeight, int targetSize) {
        super(file, targetWidth, targetHeight, targetSize);
    }
}
