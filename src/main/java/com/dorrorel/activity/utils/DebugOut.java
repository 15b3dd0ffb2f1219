/*
 * Routes caught throwables to Log.e, under a given tag or a default one.
 */
package com.dorrorel.activity.utils;

import android.util.Log;

/**
 * Logs caught errors.
 */
public class DebugOut {
    private static final String TAG = "DebugOut";

    public static void e(String tag, Throwable e) {
        // A null throwable logs an empty message and no stack trace.
        Log.e(tag, e == null ? "" : e.getMessage(), e);
    }

    public static void e(Throwable e) {
        e(TAG, e);
    }
}
