/*
 * Carries a message string to EventBus subscribers; post() fills a fresh instance and sends it on
 * the default bus.
 */
package com.dorrorel.core.event;

import org.greenrobot.eventbus.EventBus;

public class AddEssenceEvent {
    public String message;

    public AddEssenceEvent() {
    }

    public static void post(String message) {
        AddEssenceEvent event = new AddEssenceEvent();
        event.message = message;
        EventBus.getDefault().post(event);
    }
}
