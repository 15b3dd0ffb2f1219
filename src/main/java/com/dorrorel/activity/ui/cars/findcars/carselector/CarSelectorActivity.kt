/*
 * Fragment host for car selection that finishes itself when a CloseEvent reaches the default
 * EventBus. It registers in onCreate and unregisters in onDestroy, so each live instance reacts on
 * the main thread. Calling closeAll on any instance therefore closes every open one at once. The
 * open helpers start the activity with a named fragment and optional arguments.
 */
package com.dorrorel.activity.ui.cars.findcars.carselector

import android.app.Activity
import android.os.Bundle

import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.comp.navigator.ContextHelper

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CarSelectorActivity : FragmentContainerActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregister()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSlideReceived(event: CloseEvent) {
        finish()
    }


    /**
     * The isRegistered check makes a second call, or a call on an instance that never registered,
     * do nothing.
     */
    private fun unregister() {
        val bus = EventBus.getDefault()
        if (bus.isRegistered(this)) {
            bus.unregister(this)
        }
    }

    class CloseEvent

    companion object {
        fun open(
            helper: ContextHelper, fragmentName: String,
            args: Bundle? = null
        ) {
            val klass: Class<out Activity> = CarSelectorActivity::class.java
            // Passes 1 as the animation argument. Use the other overload to choose a different
            // one.
            FragmentContainerActivity.open(helper, fragmentName, klass, args, 1)
        }

        fun open(
            helper: ContextHelper, fragmentName: String,
            args: Bundle? = null,
            activityAnim: Int
        ) {
            val klass: Class<out Activity> = CarSelectorActivity::class.java
            FragmentContainerActivity.open(helper, fragmentName, klass, args, activityAnim)
        }
    }

    fun closeAll() {
        EventBus.getDefault().post(CloseEvent())
    }
}
