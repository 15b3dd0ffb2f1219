/*
 * Loads a CarBrandSetModel in the background from text cached on disk. loadInBackground looks up
 * the body stored in the DiskCache under the url value of the Bundle, then parses it. setData and
 * setDiskCache must both be called before the load starts, because loadInBackground reads both
 * fields.
 */
package com.dorrorel.activity.ui.fragment;

import android.content.Context;
import android.os.Bundle;

import com.dorrorel.activity.loader.BaseAsyncLoader;
import com.dorrorel.activity.model.CarBrandSetModel;
import com.dorrorel.activity.utils.cache.DiskCache;

import org.json.JSONException;

class BrandsCacheLoader extends BaseAsyncLoader<CarBrandSetModel> {
    public static final String KEY_URL = "url";
    private Bundle mData;
    public DiskCache mDiskCache;

    public BrandsCacheLoader(Context context) {
        super(context);
    }

    public void setData(Bundle data) {
        mData = data;
    }

    public void setDiskCache(DiskCache diskCache) {
        mDiskCache = diskCache;
    }

    @Override
    protected void onReleaseResources(CarBrandSetModel data) {

    }

    @Override
    public CarBrandSetModel loadInBackground() {
        String url = mData.getString(KEY_URL);
        String body = mDiskCache.getDataFromDisk(url);
        CarBrandSetModel result = null;
        try {
            // A JSON parse failure is printed and the method returns null, so callers must handle
            // a null result.
            result = new CarBrandSetModel().analyse(body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
