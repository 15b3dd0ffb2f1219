/*
 * When run, posts a drag compare event marked as coming from quote, with the first, second and
 * destination values fixed at construction.
 */
package com.dorrorel.activity.ui.cars.comparecar.quote

import com.dorrorel.activity.ui.cars.comparecar.eventbusutil.CompareEvent

class PostDragRunnable(
    private val mFirst: Int,
    private val mSecond: Int,
    private val mDestination: Int
) : Runnable {
    override fun run() {
        CompareEvent.postDrag(CompareEvent.FROM_QUOTE, mFirst, mSecond, mDestination)
    }
}
