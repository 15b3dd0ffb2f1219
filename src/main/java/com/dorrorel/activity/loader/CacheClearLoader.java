/*
 * Background loader that wipes every DiskCache registered through addDiskCache, then clears the
 * SharedPreferences file named after CarSeriesActivity, and returns null as its result.
 */
package com.dorrorel.activity.loader;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorrorel.activity.ui.CarSeriesActivity;
import com.dorrorel.activity.utils.cache.DiskCache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CacheClearLoader extends BaseAsyncLoader {
    public static final String TAG = CacheClearLoader.class.getSimpleName();

    private List<DiskCache> mCaches = new ArrayList<DiskCache>();

    public CacheClearLoader(Context context) {
        super(context);
    }

    @Override
    protected void onReleaseResources(Object data) {
        mCaches.clear();
    }

    /**
     * Returns this so several registrations can be chained before the load starts.
     */
    public CacheClearLoader addDiskCache(DiskCache... diskCache) {
        mCaches.addAll(Arrays.asList(diskCache));
        return this;
    }

    @Override
    public Object loadInBackground() {
        for (DiskCache cache : mCaches) {
            cache.clear();
        }

        SharedPreferences sp = getContext().getSharedPreferences(CarSeriesActivity.class.getName(),
                Context.MODE_PRIVATE);
        sp.edit().clear().apply();
        return null;
    }
}
