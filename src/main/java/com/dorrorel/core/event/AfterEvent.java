/*
 * Field-less signal event; post() sends a new instance on the default EventBus.
 */
package com.dorrorel.core.event;

import org.greenrobot.eventbus.EventBus;

public class AfterEvent {

    public AfterEvent() {
    }

    public static void post() {
        AfterEvent event = new AfterEvent();
        EventBus.getDefault().post(event);
    }
}
