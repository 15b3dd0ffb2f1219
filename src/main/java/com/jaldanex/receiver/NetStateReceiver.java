package com.jaldanex.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.jaldanex.helpers.DeviceHelper;

/**
 * Tells a screen how the network changed while it is registered: airplane mode switched on, the
 * kind of network changed (wifi, 2G/3G/4G, none), or a connectivity broadcast that left the kind
 * as it was.
 */
public abstract class NetStateReceiver extends BroadcastReceiver {

    private DeviceHelper.NetType mNetType;

    public abstract void onAirMode();

    public abstract void onNetStatChange(DeviceHelper.NetType netType);

    public abstract void onDefault();

    public void register(Context context) {
        mNetType = DeviceHelper.getNetType(context);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);
        context.registerReceiver(this, filter);
    }

    public void unregister(Context context) {
        try {
            context.unregisterReceiver(this);
        } catch (IllegalArgumentException ignored) {
            // was not registered
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_AIRPLANE_MODE_CHANGED.equals(intent.getAction())) {
            if (intent.getBooleanExtra("state", false)) {
                onAirMode();
            }
            return;
        }
        DeviceHelper.NetType netType = DeviceHelper.getNetType(context);
        if (netType != mNetType) {
            mNetType = netType;
            onNetStatChange(netType);
        } else {
            onDefault();
        }
    }
}
