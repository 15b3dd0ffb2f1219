/*
 * Relays TRTC room callbacks from one shared instance, reached through getInstance, to every
 * listener added to it. Six callbacks are forwarded: error, entering and leaving the room, a
 * remote user entering and leaving, and remote video availability. Any other callback gets only
 * the base class behaviour.
 */
package com.dorrorel.comp.chat.helper;

import android.os.Bundle;

import com.tencent.trtc.TRTCCloudListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The one TRTCCloud listener: passes every room callback the call screens use on to each
 * registered listener.
 */
public class TRTCListener extends TRTCCloudListener {

    private static final TRTCListener INSTANCE = new TRTCListener();

    /**
     * Each loop walks a snapshot of this copy-on-write list. A listener can therefore add or
     * remove listeners from inside a callback without a ConcurrentModificationException.
     */
    private final List<TRTCCloudListener> mListeners = new CopyOnWriteArrayList<>();

    public static TRTCListener getInstance() {
        return INSTANCE;
    }

    public void addTRTCCloudListener(TRTCCloudListener listener) {
        // Null and duplicate listeners are ignored, so a screen that registers twice is still
        // called once per event.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeTRTCCloudListener(TRTCCloudListener listener) {
        // Removing a listener that was never added has no effect.
        mListeners.remove(listener);
    }

    @Override
    public void onError(int errCode, String errMsg, Bundle extraInfo) {
        // Listeners are called in the order they were added.
        for (TRTCCloudListener l : mListeners) l.onError(errCode, errMsg, extraInfo);
    }

    @Override
    public void onEnterRoom(long elapsed) {
        for (TRTCCloudListener l : mListeners) l.onEnterRoom(elapsed);
    }

    @Override
    public void onExitRoom(int reason) {
        for (TRTCCloudListener l : mListeners) l.onExitRoom(reason);
    }

    @Override
    public void onRemoteUserEnterRoom(String userId) {
        for (TRTCCloudListener l : mListeners) l.onRemoteUserEnterRoom(userId);
    }

    @Override
    public void onRemoteUserLeaveRoom(String userId, int reason) {
        for (TRTCCloudListener l : mListeners) l.onRemoteUserLeaveRoom(userId, reason);
    }

    @Override
    public void onUserVideoAvailable(String userId, boolean available) {
        for (TRTCCloudListener l : mListeners) l.onUserVideoAvailable(userId, available);
    }
}
