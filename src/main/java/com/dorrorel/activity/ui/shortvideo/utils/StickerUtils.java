/*
 * Static math helpers that give the largest and smallest of some integers, the distance between
 * two points, and degree-radian conversions.
 */
package com.dorrorel.activity.ui.shortvideo.utils;

import android.graphics.PointF;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class StickerUtils {
    public static int getMaxValue(Integer... integers) {
        // Sorting this list view also reorders a passed-in array, and calling with no arguments
        // throws IndexOutOfBoundsException.
        List<Integer> list = Arrays.asList(integers);
        Collections.sort(list);
        return list.get(list.size() - 1);
    }

    public static int getMinValue(Integer... integers) {
        List<Integer> list = Arrays.asList(integers);
        Collections.sort(list);
        return list.get(0);
    }

    /**
     * 获取两个点之间的距离
     */
    public static float getTwoPointsDistance(PointF a, PointF b) {
        float x = b.x - a.x;
        float y = b.y - a.y;
        // For the points (0,0) and (3,4) this gives 5.
        return (float) Math.sqrt(x * x + y * y);
    }

    public static double degreeToRadian(double degree) {
        // For example, 180 degrees gives π.
        return degree * Math.PI / 180;
    }

    public static double radianToDegree(double radian) {
        return radian * 180 / Math.PI;
    }
}
