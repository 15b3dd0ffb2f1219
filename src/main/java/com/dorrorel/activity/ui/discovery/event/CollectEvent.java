/*
 * Wraps a collect flag and a Forum into one object and sends it through the default EventBus;
 * subscribers read both values back through the getters.
 */
package com.dorrorel.activity.ui.discovery.event;

import com.dorrorel.data.entity.Forum;

import org.greenrobot.eventbus.EventBus;

public class CollectEvent {

    private boolean collect;
    private Forum forum;

    /**
     * Builds and posts the event in a single call; both fields are set before posting, so
     * subscribers never see a half-filled event.
     */
    public static void post(boolean collect, Forum forum) {
        CollectEvent collectEvent = new CollectEvent();
        collectEvent.collect = collect;
        collectEvent.forum = forum;
        EventBus.getDefault().post(collectEvent);
    }

    public boolean isCollect() {
        return collect;
    }

    public Forum getForum() {
        return forum;
    }
}
