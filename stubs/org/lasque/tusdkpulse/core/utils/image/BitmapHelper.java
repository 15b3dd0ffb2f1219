// Stand-in for the TuSDK (not served): bitmap helpers.
package org.lasque.tusdkpulse.core.utils.image;

import android.graphics.Bitmap;

public class BitmapHelper {
    public static Bitmap imageScale(Bitmap bitmap, float scale) {
        if (bitmap == null || scale <= 0) {
            return bitmap;
        }
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}

