/*
 * Caches the city returned by LocationUtil.requestCityByUsed so callers can read it, fetch it, or
 * check whether it changed. The constructor starts a fetch that fills the cache without telling
 * anyone. get answers from the cache when it holds a city, while isChange refetches every time and
 * compares the new city with the cached one. Each new request first goes through cancel, so mTask
 * holds one request at a time.
 */
package com.dorrorel.comp.geo.utils;

import android.os.AsyncTask;

import com.dorrorel.comp.geo.data.CurrentCity;
import com.dorrorel.configuration.XcarKt;

import java.util.Objects;

public class CityMemory {
    private CurrentCity mCity;
    private AsyncTask mTask;
    private LocationUtil.OnCityByUsedListener mListener;

    public CityMemory() {
        mTask = LocationUtil.get().requestCityByUsed(XcarKt.sGetApplicationContext(), mListener = new LocationUtil.OnCityByUsedListener() {
            @Override
            public void onSuccess(CurrentCity obj) {
                mCity = obj;
            }
        });
    }

    /**
     * Calls onChange with true when a city arrives and none was cached, or when the new city is
     * null or differs in city or province id. For example, cached ids 10/1 and fetched 10/1 give
     * false; fetched 12/1 gives true.
     */
    public void isChange(Listener listener) {
        cancel();
        mTask = LocationUtil.get().requestCityByUsed(XcarKt.sGetApplicationContext(), mListener = new LocationUtil.OnCityByUsedListener() {
            @Override
            public void onSuccess(CurrentCity obj) {
                CurrentCity old = mCity;
                mCity = obj;
                // City has no equals, so the same city delivered as a new object is matched by its ids.
                listener.onChange(old == null ? mCity != null : mCity == null
                        || !Objects.equals(old.getCityId(), mCity.getCityId())
                        || !Objects.equals(old.getProvinceId(), mCity.getProvinceId()), mCity);
            }
        });
    }

    /**
     * Answers at once from the cache, or fetches and caches first; whatever the fetch delivers,
     * null included, is passed to onSuccess.
     */
    public void get(Listener listener) {
        if (mCity == null) {
            cancel();
            mTask = LocationUtil.get().requestCityByUsed(XcarKt.sGetApplicationContext(), mListener = new LocationUtil.OnCityByUsedListener() {
                @Override
                public void onSuccess(CurrentCity obj) {
                    mCity = obj;
                    listener.onSuccess(mCity);
                }
            });
        } else {
            listener.onSuccess(mCity);
        }
    }

    /**
     * These getters return 0 or an empty string while nothing is cached, such as before the first
     * fetch completes or after dispose.
     */
    public long getCityId() {
        return mCity == null ? 0 : mCity.getCityId();
    }

    public String getCityName() {
        return mCity == null ? "" : mCity.getName();
    }

    public long getProvinceId() {
        return mCity == null ? 0 : mCity.getProvinceId();
    }

    public String getProvinceName() {
        return mCity == null ? "" : mCity.getProvinceName();
    }

    /**
     * Clears the cache, so a later get issues a new request.
     */
    public void dispose() {
        cancel();
        mCity = null;
    }

    /**
     * Only a task that is not yet cancelled is cancelled and cleared; an already cancelled task
     * stays in mTask.
     */
    private void cancel() {
        if (mTask != null && !mTask.isCancelled()) {
            mTask.cancel(true);
            mTask = null;
        }
    }

    /**
     * Both callbacks are empty by default, so callers override only the one their call uses; flag
     * in onChange is the changed result computed by isChange.
     */
    public static class Listener {
        public void onSuccess(CurrentCity city) {
        }

        /**
         * @param obj 当前的城市信息
         */
        public void onChange(boolean flag, CurrentCity obj) {
        }
    }
}
