/*
 * Helpers for car detail screens. One closes every activity still held in refs that implements
 * CarDetailCloseable, and two map a status code to whether price inquiry is offered.
 */
package com.dorrorel.comp.cars.utils

import android.app.Activity

import com.dorrorel.comp.cars.listeners.CarDetailCloseable
import com.dorrorel.core.lifecycle.refs

fun carDetailCloseAll() {
    val closeAbles: MutableList<Activity> = mutableListOf()
    // Cleared references give null and are skipped.
    refs.map { it.get() }.forEach { if (it != null) closeAbles.add(it) }
    closeAbles.forEach { if (it is CarDetailCloseable) it.close() }
}

fun isCarSeriesAskPriceEnable(status: Int): Boolean {
    return status == 1 || status == 2
}

fun isCarAskPriceEnable(status: Int): Boolean {
    // Status 3 passes here but not in isCarSeriesAskPriceEnable.
    return status == 1 || status == 2 || status == 3
}
