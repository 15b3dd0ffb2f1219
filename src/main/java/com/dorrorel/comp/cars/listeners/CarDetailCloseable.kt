package com.dorrorel.comp.cars.listeners

/**
 * A car-detail screen that carDetailCloseAll() closes together with the others.
 */
interface CarDetailCloseable {
    fun close()
}
