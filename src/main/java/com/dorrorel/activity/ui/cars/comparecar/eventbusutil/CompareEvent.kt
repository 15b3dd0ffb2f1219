/*
 * Wraps the default EventBus for the compare pages. register and unregister check the current
 * state first, so calling them twice does no harm. Each post method builds one event object from
 * its arguments and posts it to every subscriber for that event type. The FROM_* values tag which
 * page sent an event.
 */
package com.dorrorel.activity.ui.cars.comparecar.eventbusutil

import org.greenrobot.eventbus.EventBus

class CompareEvent {
    companion object {
        private var TAG = "CompareEvent"
        //事件来源对比页面
        val FROM_COMPARE = 1
        //事件来源外观内饰页面
        val FROM_EXTERIO_INTERIO = 2
        //事件来源报价
        val FROM_QUOTE = 3

        fun register(obj: Any) {
            // EventBus throws if an object that is already registered is registered again, so this
            // check makes repeated calls a no-op.
            if (!EventBus.getDefault().isRegistered(obj)) {
                EventBus.getDefault().register(obj)
            }
        }

        fun unregister(obj: Any) {
            // EventBus only logs a warning when it unregisters an object that is not registered,
            // but the check keeps this call symmetric with register.
            if (EventBus.getDefault().isRegistered(obj)) {
                EventBus.getDefault().unregister(obj)
            }
        }

        fun postScroll(fromSource: Int, to: Int) {
            val event = CompareScrollEvent(fromSource, to)
            EventBus.getDefault().post(event)
        }


        fun postDrag(fromSource: Int, from: Int, to: Int,showPosition: Int) {
            val event = CompareDragEvent(fromSource, from, to,showPosition)
            EventBus.getDefault().post(event)
        }

        fun postDragRefresh(fromSource: Int, showPosition: Int) {
            val event = CompareDragRefreshEvent(fromSource,showPosition)
            EventBus.getDefault().post(event)
        }

        fun postDelete(fromSource: Int, deletePosition: Int, showPosition: Int) {
            val event = CompareDeleteEvent(fromSource, deletePosition, showPosition)
            EventBus.getDefault().post(event)
        }

    }
}
