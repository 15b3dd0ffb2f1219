/*
 * Draws a drawable resource inline in text, centred on the midpoint between the font's ascent and
 * descent around the baseline y; its reported width comes unchanged from ImageSpan.
 */
package com.dorrorel.lib.widgets.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fmInt = paint.getFontMetricsInt();
        // bottom/2 is half the drawable's height only when its bounds start at top 0. Since ascent
        // is negative, the midpoint lies above the baseline.
        int transY = ((fmInt.descent + y) + (y + fmInt.ascent)) / 2 - drawable.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
