/*
 * Reads a brand's cached JSON from disk on a background thread and parses it into a
 * `CarSubBrandSetModel`. Callers must supply the bundle through `setData` and the cache through
 * `setDiskCache` before loading starts. The bundle's url is the disk key. Brand id -3 is parsed
 * with `CarBrandMyFavoriteRequest.analyseData`, every other id with the model's own `analyse`. A
 * JSON parse failure is printed and yields null.
 */
package com.dorrorel.activity.ui.fragment;

import android.content.Context;
import android.os.Bundle;

import com.dorrorel.activity.loader.BaseAsyncLoader;
import com.dorrorel.activity.model.CarSubBrandSetModel;
import com.dorrorel.activity.request.CarBrandMyFavoriteRequest;
import com.dorrorel.activity.utils.cache.DiskCache;

import org.json.JSONException;

class CarSubBrandCacheLoader extends BaseAsyncLoader<CarSubBrandSetModel> {

    public static final String KEY_ID = "id";

    public static final String KEY_URL = "url";

    private DiskCache mDiskCache;

    private Bundle mData;

    public CarSubBrandCacheLoader(Context context) {
        super(context);
    }

    public void setData(Bundle data) {
        mData = data;
    }

    public void setDiskCache(DiskCache diskCache) {
        mDiskCache = diskCache;
    }

    @Override
    public CarSubBrandSetModel loadInBackground() {
        int brandId = mData.getInt(KEY_ID);
        String url = mData.getString(KEY_URL);
        // The url itself serves as the disk cache key.
        String keyUrl = url;
        String dataFromDisk = mDiskCache.getDataFromDisk(keyUrl);
        try {
            if (brandId != -3) {
                return new CarSubBrandSetModel().analyse(dataFromDisk);
            } else {
                return CarBrandMyFavoriteRequest.analyseData(dataFromDisk);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Left empty: nothing is freed when loaded data is discarded.
     */
    @Override protected void onReleaseResources(CarSubBrandSetModel data) {
    }
}
