/*
 * Carries an open or closed flag to EventBus subscribers; post() wraps the given boolean in a new
 * event on the default bus.
 */
package com.dorrorel.core.event;

import org.greenrobot.eventbus.EventBus;

public class EssenceRecommendEvent {
    public boolean isOpen;

    public EssenceRecommendEvent() {
    }

    public static void post(boolean isOpen) {
        EssenceRecommendEvent event = new EssenceRecommendEvent();
        event.isOpen = isOpen;
        EventBus.getDefault().post(event);
    }
}
