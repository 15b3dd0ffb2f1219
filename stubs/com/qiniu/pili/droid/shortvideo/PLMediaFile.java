// Stand-in for the Qiniu PLDroid ShortVideo SDK (not served): reads a media file's length, size and frames (through the platform's MediaMetadataRetriever).
package com.qiniu.pili.droid.shortvideo;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

public class PLMediaFile {
    private MediaMetadataRetriever retriever;
    private final long durationMs;
    private final int videoWidth;
    private final int videoHeight;
    final int bitrate;

    public PLMediaFile(String path) {
        retriever = new MediaMetadataRetriever();
        boolean opened;
        try {
            retriever.setDataSource(path);
            opened = true;
        } catch (RuntimeException e) {
            opened = false;
        }
        durationMs = opened ? number(MediaMetadataRetriever.METADATA_KEY_DURATION) : 0;
        int width = opened ? (int) number(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH) : 0;
        int height = opened ? (int) number(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT) : 0;
        int rotation = opened ? (int) number(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION) : 0;
        videoWidth = rotation % 180 == 0 ? width : height;
        videoHeight = rotation % 180 == 0 ? height : width;
        bitrate = opened ? (int) number(MediaMetadataRetriever.METADATA_KEY_BITRATE) : 0;
    }

    private long number(int key) {
        String value = retriever.extractMetadata(key);
        if (value == null) {
            return 0;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public long getDurationMs() {
        return durationMs;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    /** The frame at timeMs scaled to width x height, or null when none can be read. */
    public PLVideoFrame getVideoFrameByTime(long timeMs, boolean keyFrame, int width, int height) {
        if (retriever == null) {
            return null;
        }
        Bitmap bitmap;
        try {
            bitmap = retriever.getFrameAtTime(timeMs * 1000, keyFrame
                    ? MediaMetadataRetriever.OPTION_CLOSEST_SYNC : MediaMetadataRetriever.OPTION_CLOSEST);
        } catch (RuntimeException e) {
            bitmap = null;
        }
        if (bitmap == null) {
            return null;
        }
        // The frame is scaled to exactly the asked size when both sides are positive, so a
        // 1920x1080 frame asked for at 320x320 becomes 320x320 without keeping its aspect; zero or
        // negative sizes keep the decoded size.
        if (width > 0 && height > 0 && (bitmap.getWidth() != width || bitmap.getHeight() != height)) {
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        return new PLVideoFrame(bitmap, timeMs);
    }

    public void release() {
        if (retriever != null) {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
            retriever = null;
        }
    }
}
