/*
 * Defines route paths for the series detail screen and its content subpage, plus the extra keys
 * used to pass data between them. toCarsDetail sets only the id and full-name keys, as a Long and
 * a String on one postcard. The remaining keys are not used in this file.
 */
package com.dorrorel.comp.navigator.groups

import android.content.Context

import com.alibaba.android.arouter.launcher.ARouter

private const val GROUP = "/carsall"

/**
 * 车系详情
 */
const val CARS_DETAIL_PATH = "$GROUP/carsDetail"

/**
 * 车系详情 - 子页
 */
const val CARS_DETAIL_CONTENT_PATH = "$GROUP/carsDetailContent"


/**
 * 车系详情，ID
 */
const val KEY_CAERS_DETAIL_ID = "cars_serials_id"
/**
 * 车系详情，车系名称
 */
const val KEY_CAERS_SERIES_NAME = "cars_serials_name"
/**
 * 车系详情，完整名称（车系 + 车型）
 */
const val KEY_CAERS_DETAIL_NAME = "cars_name"
/**
 * 车系详情，列表缩略图
 */
const val KEY_CAERS_DETAIL_THUMB = "cars_thumb"
/**
 * 车系详情，缩略图
 */
const val KEY_CAERS_DETAIL_URL = "cars_url"
/**
 * 车系详情，默认选中车型
 */
const val KEY_CAERS_DETAIL_SELECT = "cars_select"
/**
 * 在CarsDetailContentViewModel初始化的时候传入basic info
 */
const val KEY_CARS_DETAIL_BASIC_INFO = "cars_basic_info"
/**
 * 车系的车型详情的车型id
 */
const val KEY_CAERS_CAR_DETAIL_ID = "cars_car_id"
/**
 * 车系的车型详情的车型type
 */
const val KEY_CARS_CAR_TYPE_ID = "cars_car_type_id"
/**
 * 车系车型详情中的车型的完整信息
 */
const val KEY_CARS_CAR_COMPLETE_INFO = "cars_car_complete_info"

fun Context.toCarsDetail(carId: Long, carName: String) {
    val build = ARouter.getInstance().build(CARS_DETAIL_PATH)
    build.withLong(KEY_CAERS_DETAIL_ID, carId)
    // The name goes under the full-name key "cars_name", not under KEY_CAERS_SERIES_NAME.
    build.withString(KEY_CAERS_DETAIL_NAME, carName)
    build.navigation(this)
}
