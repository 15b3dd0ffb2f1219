/*
 * Handles the result of the used-city lookup. When that city is not empty and its name does not
 * match the city in the AMap location, it starts an asynchronous conversion whose result goes to a
 * CityConvertListener.
 */
package com.dorrorel.comp.geo.utils;

import android.os.AsyncTask;

import com.amap.api.location.AMapLocation;
import com.dorrorel.comp.geo.data.CurrentCity;

public class CityUsedCallback implements LocationUtil.OnCityByUsedListener {

    /**
     * final
     */
    public final LocateCallback locateCallback;
    /**
     * final
     */
    public final AMapLocation location;

    public CityUsedCallback(LocateCallback locateCallback, AMapLocation location) {
        this.locateCallback = locateCallback;
        this.location = location;
    }

    @Override
    public void onSuccess(CurrentCity sourceCity) {
        if (locateCallback.locationUtil.isCityEmpty(sourceCity)) {
            return;
        }
        String sourceName = sourceCity.getName();
        final String sdkName = location.getCity();
        // Only a false comparison starts the conversion; matching names end the flow with no
        // dialog.
        if (!locateCallback.locationUtil.compareLCityNameAndSCityName(sourceName, sdkName)) {
            AsyncTask task = locateCallback.locationUtil.queryLocalCityBySdkCity(locateCallback.context, location, new CityConvertListener(CityUsedCallback.this, sourceCity));
            // The task is stored both as the current request's initTask and in the shared task
            // holder.
            LocationUtil.getCityRequest(locateCallback.locationUtil).initTask = task;
            LocationUtil.getTaskHolder(locateCallback.locationUtil).addTask(task);
        }
    }
}
