/*
 * Carries five optional filter strings, each defaulting to empty, and prints all five in its
 * toString.
 */
package com.dorrorel.activity.ui.cars.carconfig.eventbugutil

data class FilterConditionEvent(
    var carYear: String? ="",
    var transmission: String? ="",
    var displacement: String? ="",
    var peakpower: String? ="",
    var pedm: String? ="") {
    override fun toString(): String {
        return "FilterConditionEvent(carYear=$carYear, transmission=$transmission, displacement=$displacement, peakpower=$peakpower, pedm=$pedm)"
    }
}
