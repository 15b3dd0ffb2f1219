package com.dorrorel.comp.cars.event

/**
 * EventBus events of the full car info page.
 */
class CarsDetailEvent {

    /** Start the page again from its first item. */
    class CarResetEvent

    /** Show another series (picked from the recommendations). */
    class CarChangeSeriesEvent(val seriesId: Long, val name: String)
}
