/*
 * Lazily creates and caches one SnackUtil per caller-chosen key, in a map owned by a single shared
 * instance. cancel hides a cached bar but keeps it. destroy removes it and tears it down, so the
 * next getSnackBar for that key builds a fresh one.
 */
package com.dorrorel.activity.widget.snackbar;

import android.content.Context;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one SnackUtil per key object.
 */
public class SnackHelper {
    private final Map<Object, SnackUtil> mSnackBars = new HashMap<>();

    private SnackHelper() {
    }

    public static SnackHelper getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Context, container and layout are used only on the first call for a key; later calls return
     * the cached bar and ignore them.
     */
    public SnackUtil getSnackBar(Object key, Context context, ViewGroup container, int layoutResId) {
        SnackUtil snackUtil = mSnackBars.get(key);
        if (snackUtil == null) {
            snackUtil = init(context, container, layoutResId);
            mSnackBars.put(key, snackUtil);
        }
        return snackUtil;
    }

    private SnackUtil init(Context context, ViewGroup container, int layoutResId) {
        return new SnackUtil(context, container, layoutResId);
    }

    public void cancel(Object object) {
        SnackUtil snackBar = mSnackBars.get(object);
        if (snackBar != null)
            snackBar.cancel(false);
    }

    public void destroy(Object object) {
        SnackUtil snackBar = mSnackBars.remove(object);
        if (snackBar != null)
            snackBar.destroy();
    }

    private static class Holder {
        public static final SnackHelper INSTANCE = new SnackHelper();
    }
}
