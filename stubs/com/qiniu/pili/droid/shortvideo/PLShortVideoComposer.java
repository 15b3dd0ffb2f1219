// Stand-in for the Qiniu PLDroid ShortVideo SDK (not served): joins videos/images into one video or a GIF; the stand-in reports the destination it
// was given, without encoding anything.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

import java.util.List;

public class PLShortVideoComposer {
    public PLShortVideoComposer(Context context) {
    }

    public boolean composeVideos(List<String> videos, String destPath, PLVideoEncodeSetting setting,
                                 PLVideoSaveListener listener) {
        Worker.saved(listener, destPath);
        return true;
    }

    public boolean composeImages(List<PLComposeItem> items, String destPath, PLVideoEncodeSetting setting,
                                 PLVideoSaveListener listener) {
        Worker.saved(listener, destPath);
        return true;
    }

    public void extractVideoToGIF(String videoPath, long startMs, long endMs, int fps, int width, int height,
                                  int quality, boolean loop, String destPath, PLVideoSaveListener listener) {
        Worker.saved(listener, destPath);
    }

    public void cancelComposeVideos() {
    }

    public void cancelComposeImages() {
    }

    public void cancelComposeToGIF() {
    }
}
