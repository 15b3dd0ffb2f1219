/*
 * Hands out one shared EventBus; the private constructor prevents instances of this holder.
 */
package com.dorrorel.activity.utils;

import de.greenrobot.event.EventBus;

public class BusProvider {

    private static final EventBus mBus = new EventBus();

    private BusProvider() {}

    public static EventBus getInstance() {
        return mBus;
    }
}
