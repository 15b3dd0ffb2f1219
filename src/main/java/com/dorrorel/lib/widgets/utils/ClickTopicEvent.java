/*
 * Wraps a string id in a new event object and posts it on EventBus's default instance.
 */
package com.dorrorel.lib.widgets.utils;

import org.greenrobot.eventbus.EventBus;

public class ClickTopicEvent {
    public static void post(String id) {
        ClickTopicEvent event = new ClickTopicEvent();
        event.id = id;
        EventBus.getDefault().post(event);
    }

    public String id;
}
