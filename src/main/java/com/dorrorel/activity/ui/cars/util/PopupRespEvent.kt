/*
 * An EventBus event that carries either a type code or a display flag, with static helpers that
 * register, unregister and post it on the default bus.
 */
package com.dorrorel.activity.ui.cars.util

import org.greenrobot.eventbus.EventBus

class PopupRespEvent {
    /**
     * Each constructor sets only one of the two fields, so subscribers see the other as null.
     */
    var mType: Int? = null
    var isDisplay: Boolean? = null

    constructor(type: Int) {
        mType = type
    }

    constructor(display: Boolean) {
        isDisplay = display
    }

    companion object {
        private val TAG = "PopupRespEvent"

        /**
         * Because of the isRegistered check, registering the same object twice has no further
         * effect. unregister below is guarded the same way.
         */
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

        fun post(type: Int) {
            val mRespEvent = PopupRespEvent(type)
            EventBus.getDefault().post(mRespEvent)
        }

        fun post(display: Boolean) {
            val mRespEvent = PopupRespEvent(display)
            EventBus.getDefault().post(mRespEvent)
        }
    }
}
