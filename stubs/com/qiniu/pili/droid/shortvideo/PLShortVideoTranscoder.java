// Stand-in for the Qiniu PLDroid ShortVideo SDK (not served): re-encodes a video; the stand-in reads the source's size and bitrate and reports the
// destination it was given, without encoding anything.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

public class PLShortVideoTranscoder {
    private final String destPath;
    private final int srcWidth;
    private final int srcHeight;
    private final int srcBitrate;
    private int maxFrameRate;

    public PLShortVideoTranscoder(Context context, String srcPath, String destPath) {
        this.destPath = destPath;
        PLMediaFile source = new PLMediaFile(srcPath);
        srcWidth = source.getVideoWidth();
        srcHeight = source.getVideoHeight();
        srcBitrate = source.bitrate;
        source.release();
    }

    public int getSrcWidth() {
        return srcWidth;
    }

    public int getSrcHeight() {
        return srcHeight;
    }

    public int getSrcBitrate() {
        return srcBitrate;
    }

    public void setMaxFrameRate(int maxFrameRate) {
        this.maxFrameRate = maxFrameRate;
    }

    public boolean transcode(int width, int height, int bitrate, PLVideoSaveListener listener) {
        Worker.saved(listener, destPath);
        return true;
    }

    public void cancelTranscode() {
    }
}
