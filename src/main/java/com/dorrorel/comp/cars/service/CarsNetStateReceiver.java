/*
 * Base broadcast receiver for airplane-mode and connectivity broadcasts. It drops each broadcast
 * that repeats the last network type seen and calls abstract callbacks for the rest. The last type
 * is static, so every instance in the process shares it and the duplicate check works across
 * instances. register and unregister are guarded by isRegistered, so calling either one twice is
 * harmless.
 */
package com.dorrorel.comp.cars.service;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.provider.Settings;

import com.dorrorel.basic.utils.NetworkUtils;

public abstract class CarsNetStateReceiver extends BroadcastReceiver {

    /**
     * Starts as NETWORK_NO, so a first connectivity broadcast that also reports no network
     * triggers no callback.
     */
    private static NetworkUtils.NetworkType sLastType = NetworkUtils.NetworkType.NETWORK_NO;
    static final String EXTRA_AIRPLANE_STATE = "state";
    private boolean isRegistered;

    public void register(Context context) {
        if (!isRegistered) {
            isRegistered = true;
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(this, filter);
        }
    }

    public void unregister(Context context) {
        if (isRegistered) {
            isRegistered = false;
            context.unregisterReceiver(this);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent counts as a reset to no network; onDefault runs only if the last type was
        // something else.
        if (intent == null) {
            if (sLastType != NetworkUtils.NetworkType.NETWORK_NO) {
                onDefault();
                sLastType = NetworkUtils.NetworkType.NETWORK_NO;
            }
            return;
        }

        String action = intent.getAction();
        if(Intent.ACTION_AIRPLANE_MODE_CHANGED.equals(action)) {
            if (sLastType != NetworkUtils.NetworkType.AIR_MODE) {
                // Without the extra, the system setting is read instead, and sLastType is left
                // unchanged, so a later airplane broadcast is still handled.
                if (!intent.hasExtra(EXTRA_AIRPLANE_STATE)) {
                    if (isAirplaneModeOn(context)) {
                        onAirMode();
                    }
                    return;
                }

                if (intent.getBooleanExtra(EXTRA_AIRPLANE_STATE, false))
                {
                    onAirMode();
                }
                // AIR_MODE is recorded whether the extra says on or off, so later airplane
                // broadcasts are skipped until a connectivity broadcast records a different type.
                sLastType = NetworkUtils.NetworkType.AIR_MODE;
            }
        } else if(ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
            // The callback fires only on a change: a WIFI broadcast after WIFI does nothing, and a
            // mobile one after WIFI calls onNetStatChange once.
            if (sLastType != networkType) {
                onNetStatChange(networkType);
                sLastType = networkType;
            }
        }
    }

    /**
     * 判断飞行模式是否开启
     */
    private boolean isAirplaneModeOn(Context context) {
        int isAirplaneMode = 0;
        ContentResolver resolver = context.getContentResolver();

        try {
            // Settings default 0; a NullPointerException is swallowed, leaving 0, which reads as
            // off.
            isAirplaneMode = Settings.System.getInt(resolver, Settings.System.AIRPLANE_MODE_ON, 0);
        } catch (NullPointerException e) {
        }
        return isAirplaneMode != 0;
    }

    public abstract void onNetStatChange(NetworkUtils.NetworkType networkType);

    public abstract void onAirMode();

    public abstract void onDefault();

}
