/*
 * Loads a list of ForumLocalModel from a disk cache in the background. The url in the data bundle
 * is the cache key, and the cached JSON string is parsed by LocalForumLoader.analyse.
 */
package com.dorrorel.activity.ui.fragment;

import android.content.Context;
import android.os.Bundle;

import com.dorrorel.activity.loader.BaseAsyncLoader;
import com.dorrorel.activity.loader.LocalForumLoader;
import com.dorrorel.activity.model.ForumLocalModel;
import com.dorrorel.activity.utils.cache.DiskCache;

import java.util.ArrayList;

import org.json.JSONException;

class LifeCacheLoader extends BaseAsyncLoader<ArrayList<ForumLocalModel>> {

    public static final String KEY_URL = "url";

    private DiskCache mDiskCache;

    private Bundle mData;

    public LifeCacheLoader(Context context) {
        super(context);
    }

    public void setData(Bundle data) {
        mData = data;
    }

    public void setDiskCache(DiskCache cache) {
        mDiskCache = cache;
    }

    /**
     * Nothing is released for the list.
     */
    @Override
    protected void onReleaseResources(ArrayList<ForumLocalModel> data) {

    }

    /**
     * setData and setDiskCache must both be called before loading starts. A JSON parse error is
     * printed, and the result is then null.
     */
    @Override
    public ArrayList<ForumLocalModel> loadInBackground() {
        String url = mData.getString(KEY_URL);
        String jsonString = mDiskCache.getDataFromDisk(url);
        ArrayList<ForumLocalModel> result = null;
        try {
            result = LocalForumLoader.analyse(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
