/*
 * Network-state receiver for the live detail screen that forwards each change of network type to
 * an interactor and ignores the default and airplane-mode callbacks.
 */
package com.dorrorel.comp.live.detail.service;

import android.content.Context;

import com.dorrorel.basic.utils.NetworkUtils;
import com.dorrorel.comp.live.detail.interactor.LiveNetStateChangeInteractor;
import com.dorrorel.core.receiver.NetStateReceiver;

public class LiveNetStateChangeReceiver extends NetStateReceiver {

    private Context         context     = null;
    private LiveNetStateChangeInteractor interactor = null;

    public LiveNetStateChangeReceiver(Context context, LiveNetStateChangeInteractor interactor) {
        this.context      = context;
        this.interactor   = interactor;
    }

    @Override
    public void onDefault() {
    }

    @Override
    public void onNetStatChange(NetworkUtils.NetworkType type) {
        // With a null interactor, a network change does nothing.
        if (interactor == null) return;
        interactor.onStateChange(type);
    }

    @Override
    public void onAirMode() {
    }
}
