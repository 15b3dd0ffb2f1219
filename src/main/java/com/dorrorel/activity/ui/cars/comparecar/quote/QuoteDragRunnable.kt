/*
 * When run, posts a drag event marked as coming from the quote screen, with the from, to and shown
 * positions.
 */
package com.dorrorel.activity.ui.cars.comparecar.quote

import com.dorrorel.activity.ui.cars.comparecar.eventbusutil.CompareEvent

internal class QuoteDragRunnable(private val from: Int, private val to: Int, private val showPosition: Int) : Runnable {
    override fun run() {
        CompareEvent.postDrag(CompareEvent.FROM_QUOTE, from, to, showPosition)
    }
}
