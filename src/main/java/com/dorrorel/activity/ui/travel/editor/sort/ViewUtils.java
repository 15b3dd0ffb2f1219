/*
 * Reports whether a pixel point falls inside a view's visible bounds, shifting its layout box by
 * the current translation so that moved or animating views are hit-tested where they are drawn.
 */
package com.dorrorel.activity.ui.travel.editor.sort;

import android.view.View;

public class ViewUtils {

    /**
     * x and y must be in the coordinate space of the view's parent, because getLeft, getTop,
     * getRight and getBottom are relative to the parent.
     */
    public static boolean hitTest(View view, int x, int y) {
        // Adding 0.5 before the int cast rounds a positive translation to the nearest pixel: a
        // translationX of 4.6 gives tX = 5, so a box laid out from 10 to 50 is tested from 15 to
        // 55.
        final int tX = (int) (view.getTranslationX() + 0.5f);
        final int tY = (int) (view.getTranslationY() + 0.5f);
        final int left = view.getLeft() + tX;
        final int right = view.getRight() + tX;
        final int top = view.getTop() + tY;
        final int bottom = view.getBottom() + tY;

        // All four edges are inclusive, so a point exactly on the right or bottom edge counts as a
        // hit.
        return (x >= left && x <= right && y >= top && y <= bottom);
    }

}
