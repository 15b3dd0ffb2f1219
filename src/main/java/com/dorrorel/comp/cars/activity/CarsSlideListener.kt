package com.dorrorel.comp.cars.activity

/**
 * Implemented by the host of the full car info slide lists; told which entry was tapped.
 */
interface CarsSlideListener {

    fun onBasicSlideClick(position: Int)

    fun onSelectCategoryClick(id: Int, groupCount: Int, count: Int)
}
