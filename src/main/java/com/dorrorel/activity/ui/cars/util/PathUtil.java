package com.dorrorel.activity.ui.cars.util;

/**
 * Entry types (path sources) of the car library that pick a car and hand it back to their
 * caller; the pages close themselves after the pick for these (KEY_CLOSE in their open methods).
 */
public class PathUtil {

    public static boolean checkIfNeedPath(int pathSource) {
        return pathSource == 1 || pathSource == 2 || pathSource == 3;
    }
}
