/*
 * Picks a Compressor for an image or video file, either from an explicit TYPE or from the file's
 * extension. There are two parallel families. The create overloads return compressors from the
 * plain implementations, and the createBytesCompressor overloads return the byte-array variants.
 * Each overload returns null when the file does not exist, so callers must handle null. decideType
 * never returns VIDEO, so a VideoCompressor is only built when a caller passes TYPE.VIDEO
 * explicitly to an overload that takes a type.
 */
package com.dorrorel.activity.util.media;

import com.dorrorel.activity.util.media.impl.BytesGIFCompressor;
import com.dorrorel.activity.util.media.impl.BytesJPGCompressor;
import com.dorrorel.activity.util.media.impl.BytesPNGCompressor;
import com.dorrorel.activity.util.media.impl.BytesUnknownCompressor;
import com.dorrorel.activity.util.media.impl.GIFCompressor;
import com.dorrorel.activity.util.media.impl.JPGCompressor;
import com.dorrorel.activity.util.media.impl.PNGCompressor;
import com.dorrorel.activity.util.media.impl.UnknownCompressor;
import com.dorrorel.activity.util.media.impl.VideoCompressor;
import com.dorrorel.configuration.XcarKt;

import java.io.File;

public class CompressorFactory {

    /**
     * Only wraps the path in a File. The existence check happens in the overload it delegates to.
     */
    public static Compressor create(String path, int targetWidth, int targetHeight, int targetSize) {
        return create(new File(path), targetWidth, targetHeight, targetSize);
    }

    public static Compressor create(File file, int targetWidth, int targetHeight, int targetSize) {
        if (!file.exists()) {
            return null;
        }

        // The type comes from the path's suffix only. File contents are not inspected, so a
        // misnamed file gets the compressor for its extension.
        TYPE type = decideType(file.getPath());

        return create(file, targetWidth, targetHeight, targetSize, type);
    }

    public static Compressor createBytesCompressor(File file, int targetWidth, int targetHeight, int targetSize) {
        if (!file.exists()) {
            return null;
        }

        TYPE type = decideType(file.getPath());

        return createBytesCompressor(file, targetWidth, targetHeight, targetSize, type);
    }

    /**
     * Existence is checked again here because this overload is public and can be called directly
     * with a chosen type. Any type not matched below, including null, falls through to
     * UnknownCompressor.
     */
    public static Compressor create(File file, int targetWidth, int targetHeight, int targetSize, TYPE type) {
        if (!file.exists()) {
            return null;
        }

        Compressor compressor;
        if (type == TYPE.PNG) {
            compressor = new PNGCompressor(file, targetWidth, targetHeight, targetSize);
        } else if (type == TYPE.GIF) {
            compressor = new GIFCompressor(file, targetWidth, targetHeight, targetSize);
        } else if (type == TYPE.JPG) {
            compressor = new JPGCompressor(file, targetWidth, targetHeight, targetSize);
        } else if (type == TYPE.VIDEO) {
            // The video compressor takes the application context and only the target dimensions,
            // so targetSize does not reach it.
            compressor = new VideoCompressor(XcarKt.sGetApplicationContext(), file, targetWidth, targetHeight);
        } else {
            compressor = new UnknownCompressor(file, targetWidth, targetHeight, targetSize);
        }

        return compressor;
    }

    public static Compressor createBytesCompressor(File file, int targetWidth, int targetHeight, int targetSize, TYPE type) {
        if (!file.exists()) {
            return null;
        }

        Compressor compressor;
        if (type == TYPE.PNG) {
            compressor = new BytesPNGCompressor(file, targetWidth, targetHeight, targetSize);
        } else if (type == TYPE.GIF) {
            compressor = new BytesGIFCompressor(file, targetWidth, targetHeight, targetSize);
        } else if (type == TYPE.JPG) {
            compressor = new BytesJPGCompressor(file, targetWidth, targetHeight, targetSize);
        } else if (type == TYPE.VIDEO) {
            // Both families share the same VideoCompressor, so video handling is identical
            // whichever factory method is used.
            compressor = new VideoCompressor(XcarKt.sGetApplicationContext(), file, targetWidth, targetHeight);
        } else {
            compressor = new BytesUnknownCompressor(file, targetWidth, targetHeight, targetSize);
        }

        return compressor;
    }

    /**
     * Suffixes are matched as written, in all-lowercase or all-uppercase only. For example,
     * "a.jpeg" and "a.JPG" give JPG, while "a.Png" gives UNKNOWN.
     */
    public static TYPE decideType(String path) {
        TYPE type;

        if (path.endsWith(".png") || path.endsWith(".PNG")) {
            type = TYPE.PNG;
        } else if (path.endsWith(".gif") || path.endsWith(".GIF")) {
            type = TYPE.GIF;
        } else if (path.endsWith(".jpg") || path.endsWith(".jpeg") || path.endsWith(".JPG") || path.endsWith(".JPEG")) {
            type = TYPE.JPG;
        } else {
            type = TYPE.UNKNOWN;
        }

        return type;
    }
}
