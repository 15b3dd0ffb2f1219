/*
 * Defines an empty marker event; post() sends a new instance through the default EventBus.
 */
package com.dorrorel.comp.account.event;

import org.greenrobot.eventbus.EventBus;

public class CloseGuideEvent {
    public static void post() {
        CloseGuideEvent event = new CloseGuideEvent();
        EventBus.getDefault().post(event);
    }
}
