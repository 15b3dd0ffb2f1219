/*
 * Carries an index through the default EventBus; post builds the event and hands it to subscribers
 * registered for this type.
 */
package com.dorrorel.activity.ui.cars.event;

import org.greenrobot.eventbus.EventBus;

public class UpdateSelectedChannelEvent {
    private int index = 0;

    public static void post(int index) {
        UpdateSelectedChannelEvent event = new UpdateSelectedChannelEvent();
        event.index = index;
        EventBus.getDefault().post(event);
    }

    public int getIndex() {
        return index;
    }
}
