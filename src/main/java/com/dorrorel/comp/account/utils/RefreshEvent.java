package com.dorrorel.comp.account.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * Tells the account screens that the bindings changed, so they load them again.
 */
public class RefreshEvent {

    public static void post() {
        EventBus.getDefault().post(new RefreshEvent());
    }
}
