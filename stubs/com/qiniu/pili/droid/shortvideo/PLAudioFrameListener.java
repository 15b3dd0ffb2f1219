// Stand-in for the Qiniu PLDroid ShortVideo SDK (not served): receiver of the recorder's microphone frames.
package com.qiniu.pili.droid.shortvideo;

public interface PLAudioFrameListener {
    void onAudioFrameAvailable(byte[] data, long timestampNs);

    void onAudioRecordFailed(int errorCode);
}
