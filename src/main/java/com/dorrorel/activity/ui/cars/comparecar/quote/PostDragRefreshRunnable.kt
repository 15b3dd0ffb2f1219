/*
 * When run, posts a drag-refresh compare event marked as coming from quote, carrying the position
 * given at construction.
 */
package com.dorrorel.activity.ui.cars.comparecar.quote

import com.dorrorel.activity.ui.cars.comparecar.eventbusutil.CompareEvent

class PostDragRefreshRunnable(private val mPosition: Int) : Runnable {
    override fun run() {
        CompareEvent.postDragRefresh(CompareEvent.FROM_QUOTE, mPosition)
    }
}
