/*
 * Single callback that receives the newly selected current city.
 */
package com.dorrorel.activity.ui.cars.Interactor

import com.dorrorel.comp.geo.data.CurrentCity

/**
 * 城市切换监听器
 */
interface CityChangedListener {
    fun onCityChanged(city: CurrentCity)
}
