/*
 * Receives the AMap locate result and starts the city-switch flow. On success it stores the
 * location on LocationUtil and asynchronously requests the used city. It passes itself into a
 * CityUsedCallback, so later steps reach the same LocationUtil, context, wrapper and switch
 * listener. On failure it detaches the listener and clears the city request.
 */
package com.dorrorel.comp.geo.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.AsyncTask;

import com.amap.api.location.AMapLocation;
import com.dorrorel.comp.geo.service.GeoLocateService;

public class LocateCallback implements GeoLocateService.OnLocateListener {

    /**
     * final
     */
    public final LocationUtil locationUtil;
    /**
     * final
     */
    public final Context context;
    /**
     * final
     */
    public final ContextWrapper wrapper;
    /**
     * final
     */
    public final LocationUtil.OnSwitchCityListener listener;

    public LocateCallback(LocationUtil locationUtil, Context context, ContextWrapper wrapper, LocationUtil.OnSwitchCityListener listener) {
        this.locationUtil = locationUtil;
        this.context = context;
        this.wrapper = wrapper;
        this.listener = listener;
    }

    @Override
    public void onLocateFail(int errCode, String errMsg) {
        // Clearing the listener and the request ends the flow here, with no task queued.
        LocationUtil.setLocateListener(locationUtil, (GeoLocateService.OnLocateListener) null);
        LocationUtil.setCityRequest(locationUtil, (LocationUtil.InitLocateHolder) null);
    }

    @Override
    public void onLocationSuccess(AMapLocation location) {
        LocationUtil.setLocation(locationUtil, location);
        AsyncTask task = locationUtil.requestCityByUsed(context,new CityUsedCallback(LocateCallback.this, location));
        // requestCityByUsed may return null, and then no task is tracked.
        if (null != task) {
            LocationUtil.getTaskHolder(locationUtil).addTask(task);
        }
    }

}
