/*
 * Loads a cached forum list on a background thread: it reads the JSON stored in a DiskCache under
 * a URL key and parses it into ForumLetterModel objects. setData, with a bundle holding KEY_URL,
 * and setDiskCache must both be called before the loader runs, since loadInBackground reads both
 * fields.
 */
package com.dorrorel.activity.ui.fragment;

import android.content.Context;
import android.os.Bundle;

import com.dorrorel.activity.loader.BaseAsyncLoader;
import com.dorrorel.activity.model.ForumLetterModel;
import com.dorrorel.activity.request.CommunityClubRequest;
import com.dorrorel.activity.utils.cache.DiskCache;

import java.util.ArrayList;

import org.json.JSONException;

class CommunityClubCacheLoader extends BaseAsyncLoader<ArrayList<ForumLetterModel>> {
    public static final String KEY_URL = "url";

    private Bundle mData;
    private DiskCache mDiskCache;

    public CommunityClubCacheLoader(Context context) {
        super(context);
    }


    public void setData(Bundle data) {
        mData = data;
    }

    public void setDiskCache(DiskCache diskCache) {
        this.mDiskCache = diskCache;
    }

    @Override
    protected void onReleaseResources(ArrayList<ForumLetterModel> data) {

    }

    @Override
    public ArrayList<ForumLetterModel> loadInBackground() {
        // A JSONException gives a null result rather than an exception, so the caller sees null
        // when the cached text cannot be parsed.
        String url = mData.getString(KEY_URL);
        String cacheJson = mDiskCache.getDataFromDisk(url);
        ArrayList<ForumLetterModel> result;

        try {
             result = CommunityClubRequest.analyseData(cacheJson);
        } catch (JSONException e) {
            result = null;
            e.printStackTrace();
        }
        return result;
    }
}
