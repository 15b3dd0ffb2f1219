/*
 * Wraps a list of CityBean entries, each a letter with its cities.
 */
package com.dorrorel.core.newframe.data

data class CitysBean(
        val list: List<CityBean>
)
