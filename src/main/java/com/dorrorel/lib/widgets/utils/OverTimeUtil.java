/*
 * Reports whether a call comes within 1500 ms of the last accepted call, using one static
 * timestamp that every caller shares.
 */
package com.dorrorel.lib.widgets.utils;

public class OverTimeUtil {
    public static final int MILLISECONDS = 1500;
    private static long lastClickTime;
    public static boolean isFastClick() {
        boolean result = false;
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastClickTime) < MILLISECONDS) {
            result = true;
        } else {
            // Only accepted calls move the timestamp, so a stream of rapid calls does not keep
            // extending the window.
            lastClickTime = currentTime;
        }
        return result;
    }
}
