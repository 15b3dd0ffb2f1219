// Stand-in for the TuSDK (not served): a width and height.
package org.lasque.tusdkpulse.core.struct;

import android.graphics.Bitmap;

import java.io.Serializable;

public class TuSdkSize implements Serializable {
    public int width;
    public int height;

    public TuSdkSize() {
    }

    public TuSdkSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static TuSdkSize create(Bitmap bitmap) {
        return bitmap == null ? null : new TuSdkSize(bitmap.getWidth(), bitmap.getHeight());
    }

    public int maxSide() {
        return Math.max(width, height);
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}

