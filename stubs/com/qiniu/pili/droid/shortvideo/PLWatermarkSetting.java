// Stand-in for the Qiniu PLDroid ShortVideo SDK (not served): an image watermark placed over the saved video.
package com.qiniu.pili.droid.shortvideo;

import android.graphics.Bitmap;

public class PLWatermarkSetting {
    private Bitmap bitmap;
    private float x;
    private float y;
    private float width;
    private float height;
    private int alpha = 255;

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }
}
