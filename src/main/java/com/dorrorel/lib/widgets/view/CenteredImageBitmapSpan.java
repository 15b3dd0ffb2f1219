/*
 * Draws a bitmap inline in text, vertically centred on the font's ascent-to-descent box around the
 * baseline instead of on ImageSpan's alignment, and reports a narrower advance width.
 */
package com.dorrorel.lib.widgets.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

import com.dorrorel.basic.ext.DimenExtensionKt;

public class CenteredImageBitmapSpan extends ImageSpan {

    public CenteredImageBitmapSpan(@NonNull Context context, @NonNull Bitmap b) {
        super(context, b);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable dr = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // y is the baseline and ascent is negative, so the first term is the text's visual
        // midline. Example: y=100, ascent=-30, descent=8 gives 89, and a drawable with bounds
        // bottom 20 is drawn from 79 to 99.
        int transY = (y + y + fm.descent + fm.ascent) / 2 - dr.getBounds().bottom / 2;
        // The translation is undone by restore so later drawing on this canvas is not shifted.
        canvas.save();
        canvas.translate(x, transY);
        dr.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Subtracts dp2px(2) from ImageSpan's width, so following text starts that much closer to
        // the image.
        return super.getSize(paint, text, start, end, fm) - DimenExtensionKt.dp2px(2);
    }
}
