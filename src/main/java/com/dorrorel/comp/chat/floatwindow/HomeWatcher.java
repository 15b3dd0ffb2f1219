/*
 * Reports home-key presses through a broadcast receiver that a caller switches on and off.
 * setOnHomePressedListener builds the receiver, startWatch registers it, and stopWatch unregisters
 * it. The receiver reads the broadcast's reason extra. A reason of "homekey" calls onHomePressed,
 * and "recentapps" calls onHomeLongPressed.
 */
package com.dorrorel.comp.chat.floatwindow;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Reports presses of the home key (and the recent-apps key as a long press) while watching.
 */
public class HomeWatcher {

    private static final String KEY_REASON = "reason";
    private static final String REASON_HOME = "homekey";
    private static final String REASON_RECENT_APPS = "recentapps";

    public interface OnHomePressedListener {
        void onHomePressed();

        void onHomeLongPressed();
    }

    private final Context mContext;
    /**
     * The system sends this broadcast when its dialogs are closed. The reason extra tells which
     * key closed them.
     */
    private final IntentFilter mFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    private OnHomePressedListener mListener;
    private BroadcastReceiver mReceiver;

    public HomeWatcher(Context context) {
        mContext = context;
    }

    public void setOnHomePressedListener(OnHomePressedListener listener) {
        mListener = listener;
        // A new receiver is built on each call, and startWatch registers whichever one is current
        // when it runs.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String reason = intent.getStringExtra(KEY_REASON);
                // Broadcasts without a reason are dropped, as are any arriving while the listener
                // is null.
                if (reason == null || mListener == null) {
                    return;
                }
                if (reason.equals(REASON_HOME)) {
                    mListener.onHomePressed();
                } else if (reason.equals(REASON_RECENT_APPS)) {
                    mListener.onHomeLongPressed();
                }
            }
        };
    }

    public void startWatch() {
        // startWatch does nothing unless setOnHomePressedListener has run first, because until
        // then there is no receiver.
        if (mReceiver != null) {
            mContext.registerReceiver(mReceiver, mFilter);
        }
    }

    public void stopWatch() {
        if (mReceiver != null) {
            try {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered. Catching it lets stopWatch run before startWatch, or twice, without
                // an error.
                mContext.unregisterReceiver(mReceiver);
            } catch (IllegalArgumentException e) {
                // not watching
            }
        }
    }
}
