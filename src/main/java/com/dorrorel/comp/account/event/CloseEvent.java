package com.dorrorel.comp.account.event;

import org.greenrobot.eventbus.EventBus;

/**
 * Tells the open account screens to close.
 */
public class CloseEvent {

    public static void post() {
        EventBus.getDefault().post(new CloseEvent());
    }
}
