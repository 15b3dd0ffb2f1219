/*
 * Reports a home scroll kind (up, down or scroll) to EventBus subscribers; post() stores the given
 * code without checking it.
 */
package com.dorrorel.core.event;

import org.greenrobot.eventbus.EventBus;

public class HomeScrollEvent {
    public final static int UP_EVENT = 1;
    public final static int DOWN_EVENT = 2;
    public final static int SCROLL_EVENT = 3;

    public int mType;

    public HomeScrollEvent() {
    }

    public static void post(int type) {
        HomeScrollEvent event = new HomeScrollEvent();
        event.mType = type;
        EventBus.getDefault().post(event);
    }
}
