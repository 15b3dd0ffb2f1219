/*
 * Concrete network receiver that forwards network-type changes to an interactor. The airplane-mode
 * and default callbacks do nothing.
 */
package com.dorrorel.comp.cars.service;

import android.content.Context;

import com.dorrorel.basic.utils.NetworkUtils;
import com.dorrorel.comp.live.detail.interactor.CarsNetStateChangeInteractor;

public class CarsNetStateChangeReceiver extends CarsNetStateReceiver {
    private Context context;
    private CarsNetStateChangeInteractor interactor;

    public CarsNetStateChangeReceiver(Context context, CarsNetStateChangeInteractor interactor) {
        this.context = context;
        this.interactor = interactor;
    }

    @Override
    public void onNetStatChange(NetworkUtils.NetworkType networkType) {
        // With no interactor, type changes are dropped.
        if (interactor == null) {
            return;
        }
        // Reached only after the base class has found a type different from the last one seen.
        interactor.onStateChange(networkType);
    }

    @Override
    public void onAirMode() {

    }

    @Override
    public void onDefault() {

    }

}
