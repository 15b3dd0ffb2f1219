/*
 * Builds GradientDrawable shapes: rounded rectangles that are either filled, or outlined and
 * transparent, in one colour, plus a left-to-right gradient. It can also tint an existing
 * drawable. The gradient builder and the array-radius builder return null on bad input, so their
 * callers must check for null.
 */
package com.dorrorel.core.utils;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.ColorInt;
import androidx.core.graphics.drawable.DrawableCompat;

public class ShapeUtils {

    /**
     * Fills all eight entries with the same pixel radius. setCornerRadii reads them as x/y pairs
     * for top-left, top-right, bottom-right and bottom-left. When filled, the colour fills the
     * shape and the stroke width is 0. When not filled, the body is transparent and the colour
     * becomes a strokeWidth-wide border.
     */
    public static GradientDrawable getRoundRectDrawable(int radius, int colors, boolean isFillShape, int strokeWidth) {
        float[] radiusArr = new float[8];
        radiusArr[0] = radius;
        radiusArr[1] = radius;
        radiusArr[2] = radius;
        radiusArr[3] = radius;
        radiusArr[4] = radius;
        radiusArr[5] = radius;
        radiusArr[6] = radius;
        radiusArr[7] = radius;
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadii(radiusArr);
        gradientDrawable.setColor(isFillShape ? colors : Color.TRANSPARENT);
        gradientDrawable.setStroke(isFillShape ? 0 : strokeWidth, colors);
        return gradientDrawable;
    }

    public static GradientDrawable getGradientColorsDrawable(int[] colors) {
        // A null array or one with fewer than two colours returns null instead of a drawable.
        if (colors == null || colors.length < 2) {
            return null;
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColors(colors);
        gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        return gradientDrawable;
    }

    public static GradientDrawable getRoundRectDrawable(float[] radius, int colors, boolean isFillShape, int strokeWidth) {
        // Any array that is null or not exactly eight long returns null.
        if (radius == null || radius.length != 8) {
            return null;
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadii(radius);
        gradientDrawable.setColor(isFillShape ? colors : Color.TRANSPARENT);
        gradientDrawable.setStroke(isFillShape ? 0 : strokeWidth, colors);
        return gradientDrawable;
    }

    /**
     * Each corner's x and y radius are set equal. For example, (8, 8, 0, 0) rounds only the top
     * two corners.
     */
    public static GradientDrawable getPartRoundRectDrawable(int topLeft, int topRight, int bottomRight, int bottomLeft, int colors, boolean isFillShape, int strokeWidth) {
        float[] radiusArr = new float[8];
        radiusArr[0] = radiusArr[1] = topLeft;
        radiusArr[2] = radiusArr[3] = topRight;
        radiusArr[4] = radiusArr[5] = bottomRight;
        radiusArr[6] = radiusArr[7] = bottomLeft;
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadii(radiusArr);
        gradientDrawable.setColor(isFillShape ? colors : Color.TRANSPARENT);
        gradientDrawable.setStroke(isFillShape ? 0 : strokeWidth, colors);
        return gradientDrawable;
    }

    /**
     * The drawable is wrapped and mutated before tinting, so the tint does not reach other
     * drawables that share its constant state. Callers must use the returned drawable, not the
     * argument.
     */
    public static Drawable drawColor(Drawable drawable, @ColorInt int color) {
        Drawable newDrawable = DrawableCompat.wrap(drawable);
        newDrawable.mutate();
        DrawableCompat.setTint(newDrawable, color);
        return newDrawable;
    }
}
