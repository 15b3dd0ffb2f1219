/*
 * Subscribes to ThemeUtil's private event bus and forwards each theme event, on the main thread,
 * to the wrapped listener. Register and unregister skip objects already in the requested state.
 */
package com.dorrorel.comp.theme;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ThemeReceiver implements IThemeListener {

    private IThemeListener mListener;

    public ThemeReceiver(IThemeListener listener) {
        mListener = listener;
    }

    public void register() {
        ThemeUtil.register(this);
    }

    public void unregister() {
        ThemeUtil.unregister(this);
    }

    public void dispose() {
        // After this, events still delivered are dropped rather than forwarded.
        mListener = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onThemeApply(ThemeEvent event) {
        if (mListener != null) mListener.onThemeApply(event);
    }
}
