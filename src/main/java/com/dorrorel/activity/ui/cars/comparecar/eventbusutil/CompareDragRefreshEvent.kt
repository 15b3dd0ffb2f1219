/*
 * Carries the page that sent a drag refresh and the position to show.
 */
package com.dorrorel.activity.ui.cars.comparecar.eventbusutil

class CompareDragRefreshEvent(val fromSource : Int, val showPosition: Int)
