/*
 * Pairs one letter string with a list of City records.
 */
package com.dorrorel.core.newframe.data

data class CityBean(
        val letter: String,
        val list: List<City>
)
