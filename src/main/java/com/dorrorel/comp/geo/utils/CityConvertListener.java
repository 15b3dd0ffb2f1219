/*
 * Reacts to the result of converting the SDK-reported city into a local city: on success it shows
 * a switch-city dialog built from the source city and the converted one, and on either outcome it
 * detaches the locate listener and the city request held by the shared LocationUtil. It reaches
 * LocationUtil, the wrapper and the switch listener through the CityUsedCallback and its
 * LocateCallback, so both must be fully built.
 */
package com.dorrorel.comp.geo.utils;

import android.app.Dialog;

import com.dorrorel.comp.geo.data.CurrentCity;
import com.dorrorel.comp.geo.service.GeoLocateService;

public class CityConvertListener implements LocationUtil.OnConvertSCityToLCityListener {

    /**
     * final
     */
    public final CityUsedCallback cityUsedCallback;
    /**
     * final
     */
    public final CurrentCity sourceCity;

    public CityConvertListener(CityUsedCallback cityUsedCallback, CurrentCity sourceCity) {
        this.cityUsedCallback = cityUsedCallback;
        this.sourceCity = sourceCity;
    }

    @Override
    public void onSuccess(CurrentCity city) {
        // The dialog pairs sourceCity, which came from the used-city lookup, with city, the result
        // of the conversion.
        Dialog dialog = cityUsedCallback.locateCallback.locationUtil.createSwitchCityDialog(cityUsedCallback.locateCallback.wrapper, cityUsedCallback.locateCallback.listener, sourceCity, city);
        // Touches outside the dialog do not close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // Cleanup runs only after the dialog is shown; the null check guards clearing the task
        // holder.
        LocationUtil.setCityRequest(cityUsedCallback.locateCallback.locationUtil, (LocationUtil.InitLocateHolder) null);
        LocationUtil.setLocateListener(cityUsedCallback.locateCallback.locationUtil, (GeoLocateService.OnLocateListener) null);
        if (LocationUtil.getTaskHolder(cityUsedCallback.locateCallback.locationUtil) != null) {
            LocationUtil.getTaskHolder(cityUsedCallback.locateCallback.locationUtil).clear();
        }
    }

    @Override
    public void onFail(String errMsg) {
        // Unlike onSuccess, failure shows no dialog and leaves the task holder untouched.
        LocationUtil.setLocateListener(cityUsedCallback.locateCallback.locationUtil, (GeoLocateService.OnLocateListener) null);
        LocationUtil.setCityRequest(cityUsedCallback.locateCallback.locationUtil, (LocationUtil.InitLocateHolder) null);
    }
}
