@file:JvmName("CalculatorFragmentNewKt")

package com.dorrorel.activity.ui.newcar

/**
 * 车价计算器页
 */

const val KEY_POSITION_SIMPLE = 0
/**
 * Page indices; they must match the order of the calculator titles.
 */
const val KEY_POSITION_LOAN = 1


/**
 * 首页
 */
const val TYPE_DISCOVERY_HOME = 1
const val KEY_PRICE = "price"
const val KEY_NAME = "name"

const val KEY_FROM_TYPE = "key_from_type"
const val KEY_FROM_SIMPLE = 0

const val KEY_CAR_ID = "car_id"
const val KEY_POSITION_INDEX = "key_position"
const val KEY_FROM_INSURANCE = 1
