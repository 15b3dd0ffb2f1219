// Stand-in for the TuSDK (not served): size and length of a video track (read from its MediaFormat).
package org.lasque.tusdk.core.media.codec.video;

import android.media.MediaFormat;

import org.lasque.tusdkpulse.core.struct.TuSdkSize;

public class TuSdkVideoInfo {
    private final TuSdkSize size;
    public long durationTimeUs;

    public TuSdkVideoInfo(MediaFormat format) {
        int width = format != null && format.containsKey(MediaFormat.KEY_WIDTH) ? format.getInteger(MediaFormat.KEY_WIDTH) : 0;
        int height = format != null && format.containsKey(MediaFormat.KEY_HEIGHT) ? format.getInteger(MediaFormat.KEY_HEIGHT) : 0;
        size = new TuSdkSize(width, height);
        durationTimeUs = format != null && format.containsKey(MediaFormat.KEY_DURATION) ? format.getLong(MediaFormat.KEY_DURATION) : 0;
    }

    public TuSdkSize getSize() {
        return size;
    }
}

