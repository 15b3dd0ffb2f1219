/*
 * Each post call wraps the show flag in a new event and sends it on the default EventBus.
 */
package com.dorrorel.core.event;

import org.greenrobot.eventbus.EventBus;

public class BackIconVisibleEvent {

    public boolean isShow;

    public static void post(boolean show){
        BackIconVisibleEvent event = new BackIconVisibleEvent();
        event.isShow = show;
        EventBus.getDefault().post(event);
    }
}
