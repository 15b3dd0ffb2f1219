/*
 * Declares a class with no members, so its instances carry no state or behavior.
 */
package com.dorrorel.activity.ui.cars.event

class EventCarInfoAddContrast {
}
