// Stand-in for the Qiniu PLDroid ShortVideo SDK (not served): a GIF sticker placed over the edited video.
package com.qiniu.pili.droid.shortvideo;

/**
 * None of these values is read in the stub; the editor only collects the setting in a list, so no
 * sticker appears in saved output.
 */
public class PLGifWatermarkSetting {
    private String filePath;
    private long startTimeMs;
    private long durationMs;
    private float x;
    private float y;
    private int rotation;
    private int alpha = 255;
    private float width;
    private float height;

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setDisplayPeriod(long startTimeMs, long durationMs) {
        this.startTimeMs = startTimeMs;
        this.durationMs = durationMs;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
