/*
 * Draws an image inside text at a fixed size, centered vertically in its line, over an optional
 * background color. The constructors load the drawable and set its bounds to (0, 0, width,
 * height). getSize reports that width as the span width and rewrites the font metrics so the line
 * makes room for the image. draw fills the background rectangle and then translates the canvas to
 * draw the image centered.
 */
package com.dorrorel.lib.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.style.DynamicDrawableSpan;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

/**
 * @see DynamicDrawableSpan
 */
public class DynamicDrawableSpanImpl extends DynamicDrawableSpan {
    /**
     * Its bounds are set once in a constructor, and their right edge is the span width used by
     * getSize and draw.
     */
    private Drawable mDrawable;
    /**
     * 0 is fully transparent ARGB, so no background is visible unless a color is given.
     */
    private int mBackgroundColor = 0;

    public DynamicDrawableSpanImpl(Context context, @DrawableRes int drawableRes, int width, int height) {
        mDrawable = ContextCompat.getDrawable(context, drawableRes);
        if (mDrawable != null) {
            mDrawable.setBounds(0, 0, width, height);
        }
    }

    public DynamicDrawableSpanImpl(Context context, @DrawableRes int drawableRes, int width, int height, int backgroundColor) {
        mDrawable = ContextCompat.getDrawable(context, drawableRes);
        if (mDrawable != null) {
            mDrawable.setBounds(0, 0, width, height);
        }
        mBackgroundColor = backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        mBackgroundColor = backgroundColor;
    }

    @Override
    public Drawable getDrawable() {
        return mDrawable;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();

        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;

            // Example: font height 40 and image height 30 give centerY 10 and pading 15. That
            // yields descent 5 and ascent -25, a range of 30 equal to the image height, with its
            // middle 10 pixels above the baseline.
            int centerY = fontHeight / 4;
            int pading = drHeight / 2;

            fm.descent = pading - centerY;
            fm.bottom = pading - centerY;
            fm.ascent = -(pading + centerY);
            fm.top = -(pading + centerY);
        }

        // Bounds start at 0, so right equals the width given to the constructor.
        return rect.right;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Sets the text paint's background fill for the characters this span covers.
        ds.bgColor = mBackgroundColor;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        paint.setColor(mBackgroundColor);
        // The background covers the span's width and the full line height from top to bottom.
        canvas.drawRect(x, top, x + getDrawable().getBounds().right, bottom, paint);
        Drawable d = getDrawable();
        // Save and restore keep the translation from shifting anything drawn on the canvas after
        // this span.
        canvas.save();
        Rect bounds = d.getBounds();
        // Example: line top 0, bottom 60, image height 30 gives tranY 15, so the image covers 15
        // to 45 in the middle of the line.
        int tranY = (bottom - top - bounds.bottom) / 2;
        canvas.translate(x, tranY + top);
        d.draw(canvas);
        canvas.restore();
    }
}
