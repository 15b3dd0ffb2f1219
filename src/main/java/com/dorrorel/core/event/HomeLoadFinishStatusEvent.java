/*
 * Tells EventBus subscribers which home load finished: refresh, next page or two-level.
 */
package com.dorrorel.core.event;

import org.greenrobot.eventbus.EventBus;

public class HomeLoadFinishStatusEvent {
    public final static int LOAD_REFRESH_FINISH = 1;
    public final static int LOAD_NEXT_PAGE_FINISH = 2;
    public final static int LOAD_TWO_LEVEL_FINISH = 3;

    /**
     * Set from post() as given; nothing checks that it is one of the three constants, so
     * subscribers see any int passed in.
     */
    public int mType;

    public HomeLoadFinishStatusEvent() {
    }

    public static void post(int type) {
        HomeLoadFinishStatusEvent event = new HomeLoadFinishStatusEvent();
        event.mType = type;
        EventBus.getDefault().post(event);
    }
}
