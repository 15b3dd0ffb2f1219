package com.dorrorel.activity.ui.cars.findcars.discount

/**
 * Key for the car id; writers and readers of that value must share this constant.
 */
const val KEY_CAR_ID = "CAR_ID"
