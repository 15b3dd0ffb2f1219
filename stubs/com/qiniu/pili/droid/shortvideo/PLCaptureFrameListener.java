// Stand-in for the Qiniu PLDroid ShortVideo SDK (not served): receiver of a captured preview frame (null when none could be taken).
package com.qiniu.pili.droid.shortvideo;

public interface PLCaptureFrameListener {
    void onFrameCaptured(PLVideoFrame frame);
}
