/*
 * When run, posts a quote-sourced drag-refresh event that carries the current position.
 */
package com.dorrorel.activity.ui.cars.comparecar.quote

import com.dorrorel.activity.ui.cars.comparecar.eventbusutil.CompareEvent

internal class QuoteRefreshRunnable(private val currentPosition: Int) : Runnable {
    override fun run() {
        CompareEvent.postDragRefresh(CompareEvent.FROM_QUOTE, currentPosition)
    }
}
