/*
 * Tells EventBus subscribers which home load is starting, refresh or next page; post() stores the
 * given code unchecked.
 */
package com.dorrorel.core.event;

import org.greenrobot.eventbus.EventBus;

public class HomeLoadStatusEvent {
    public final static int LOAD_REFRESH = 1;
    public final static int LOAD_NEXT_PAGE = 2;

    public int mType;

    public HomeLoadStatusEvent() {
    }

    public static void post(int type) {
        HomeLoadStatusEvent event = new HomeLoadStatusEvent();
        event.mType = type;
        EventBus.getDefault().post(event);
    }
}
