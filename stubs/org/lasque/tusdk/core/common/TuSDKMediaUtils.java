// Stand-in for the TuSDK (not served): media helpers (handed on to MediaExtractor / MediaCodecList).
package org.lasque.tusdk.core.common;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import org.lasque.tusdk.core.media.codec.video.TuSdkVideoInfo;
import org.lasque.tusdkpulse.core.struct.TuSdkSize;

import java.io.IOException;

public class TuSDKMediaUtils {
    /** The first video track's format (read with the platform's MediaExtractor), or null. */
    public static MediaFormat getVideoFormat(TuSDKMediaDataSource source) {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(source.getPath());
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("video/")) {
                    return format;
                }
            }
            return null;
        } catch (IOException | RuntimeException e) {
            return null;
        } finally {
            extractor.release();
        }
    }

    public static TuSdkVideoInfo getVideoInfo(String path) {
        MediaFormat format = getVideoFormat(new TuSDKMediaDataSource(path));
        return format == null ? null : new TuSdkVideoInfo(format);
    }

    /** Whether a decoder on this device takes a video of this size and type. */
    public static boolean isVideoSizeSupported(TuSdkSize size, String mime) {
        if (size == null || mime == null) {
            return false;
        }
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (info.isEncoder()) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if (type.equalsIgnoreCase(mime)) {
                    MediaCodecInfo.VideoCapabilities caps = info.getCapabilitiesForType(type).getVideoCapabilities();
                    if (caps != null && caps.isSizeSupported(size.width, size.height)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}

