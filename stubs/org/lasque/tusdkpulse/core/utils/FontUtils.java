// Stand-in for the TuSDK (not served): font helpers.
package org.lasque.tusdkpulse.core.utils;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;

public class FontUtils {
    /** Bounds of text drawn at textSize sp. */
    public static Rect getTextBounds(String text, float textSize) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize * Resources.getSystem().getDisplayMetrics().scaledDensity);
        Rect bounds = new Rect();
        if (text != null) {
            paint.getTextBounds(text, 0, text.length(), bounds);
        }
        return bounds;
    }
}

