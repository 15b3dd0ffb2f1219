/*
 * Turns airplane-mode and connectivity broadcasts into calls to the abstract callbacks onAirMode,
 * onNetStatChange and onDefault, which subclasses implement. register and unregister use a
 * per-instance flag, so repeated calls add or remove the receiver only once. The last reported
 * network type is kept in a static field shared by every instance. A callback fires only when the
 * new state differs from that field, and the field is then updated.
 */
package com.dorrorel.core.receiver;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.provider.Settings;

import com.dorrorel.basic.utils.NetworkUtils;
import com.dorrorel.basic.utils.NetworkUtils.NetworkType;

/**
 * 用于监听网络状态的广播
 *
 */
public abstract class NetStateReceiver extends BroadcastReceiver {

    static final String EXTRA_AIRPLANE_STATE = "state";
    private static final NetworkType NO_CONNECTION_TYPE = NetworkType.NETWORK_NO;
    /**
     * Static, so all receivers share it: a type already reported through one instance is not
     * reported again through another.
     */
    private static NetworkType sLastType = NO_CONNECTION_TYPE;
    private boolean isRegistered;

    public void register(Context context) {
        if (!isRegistered) {
            isRegistered = true;
            final IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);
            //注册网络变化广播
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(this, intentFilter);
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
        // A null intent counts as a loss of connection and is reported through onDefault once,
        // until some other type is stored.
        if (intent == null) {
            if (sLastType != NO_CONNECTION_TYPE) {
                onDefault();
                sLastType = NO_CONNECTION_TYPE;
            }
        } else {
            final String action = intent.getAction();
            if (Intent.ACTION_AIRPLANE_MODE_CHANGED.equals(action)) {
                if (sLastType != NetworkType.AIR_MODE) {
                    // When the broadcast carries the state extra, AIR_MODE is stored below;
                    // without it the system setting is read and the method returns before storing
                    // anything.
                    if (intent.hasExtra(EXTRA_AIRPLANE_STATE)) {
                        if (intent.getBooleanExtra(EXTRA_AIRPLANE_STATE, false)) {
                            onAirMode();
                        }
                    } else {
                        if (isAirplaneModeOn(context)) {
                            onAirMode();
                        }
                        return;
                    }
                    sLastType = NetworkType.AIR_MODE;
                }
            } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                final NetworkType netWorkType = NetworkUtils.getNetworkType();
                if (sLastType != netWorkType) {
                    onNetStatChange(netWorkType);
                    sLastType = netWorkType;
                }
            }
        }
    }

    @SuppressWarnings("deprecation")
    private boolean isAirplaneModeOn(Context context) {
        ContentResolver cr = context.getContentResolver();
        try {
            // Any nonzero value of the setting means airplane mode is on; a missing entry falls
            // back to 0, and a NullPointerException also yields false.
            return Settings.System.getInt(cr, Settings.System.AIRPLANE_MODE_ON, 0) != 0;
        } catch (NullPointerException e) {
            //ignore
        }
        return false;
    }

    public abstract void onNetStatChange(NetworkType type);

    public abstract void onAirMode();

    public abstract void onDefault();
}
