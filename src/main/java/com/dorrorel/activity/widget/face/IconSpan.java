/*
 * Builds an ImageSpan from a drawable resource whose bounds are set to the given width and height,
 * so the icon takes that size in the line, aligned to the line's bottom.
 */
package com.dorrorel.activity.widget.face;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

/**
 * A face icon drawn in text at a fixed width and height.
 */
public class IconSpan extends ImageSpan {

    public IconSpan(Context context, int resId, int width, int height) {
        super(scaled(context, resId, width, height), ALIGN_BOTTOM);
    }

    private static Drawable scaled(Context context, int resId, int width, int height) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable != null) {
            // ImageSpan sizes itself from the drawable's bounds, so they must be set before the
            // drawable reaches the super constructor; a null drawable is passed on unchanged.
            drawable.setBounds(0, 0, width, height);
        }
        return drawable;
    }
}
