/*
 * A field-less EventBus signal with static helpers that register or unregister a subscriber on the
 * default bus only when needed.
 */
package com.dorrorel.activity.ui.cars.util

import org.greenrobot.eventbus.EventBus

class PopupSwitchEvent {

    companion object {
        private val TAG = "PopupSwitchEvent"

        fun register(obj: Any) {
            val eventBus = EventBus.getDefault()
            if (!eventBus.isRegistered(obj)) {
                eventBus.register(obj)
            }
        }

        fun unregister(obj: Any) {
            val eventBus = EventBus.getDefault()
            if (eventBus.isRegistered(obj)) {
                eventBus.unregister(obj)
            }
        }

        /**
         * Each post sends a new empty instance, so subscribers learn only that the event happened.
         */
        fun post() {
            val mSwitchEvent = PopupSwitchEvent()
            EventBus.getDefault().post(mSwitchEvent)
        }
    }
}
