// Stand-in for the Qiniu PLDroid ShortVideo SDK (not served): receiver of the editor's playback end.
package com.qiniu.pili.droid.shortvideo;

public interface PLVideoPlayerListener {
    void onCompletion();
}
