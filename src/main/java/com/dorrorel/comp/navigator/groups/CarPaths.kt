/*
 * Defines the car contrast and calculator routes and opens them with ARouter's navigation
 * directly. toCalculator passes the source type and the ViewPager position as Int extras.
 */
package com.dorrorel.comp.navigator.groups

import android.content.Context

import com.alibaba.android.arouter.launcher.ARouter

private const val GROUP = "/cars"

/**
 * 选择对比车型页面
 */
const val CAR_CONTRAST_PATH = "/cars/contrast"
/**
 * 计算器页面(当前价格计算，金融方案)
 * @param fromType 进入计算器 - 来源
 * @param position 指定的 ViewPager position
 */
const val CAR_CALCULATOR_PATH = "/cars/calculator"

fun Context.toContrast() {
    ARouter.getInstance().build(CAR_CONTRAST_PATH).navigation(this)
}

fun Context.toCalculator(fromType: Int, position: Int) {
    // The calculator screen must read these literal extra keys under exactly these names.
    ARouter.getInstance().build(CAR_CALCULATOR_PATH)
            .withInt("key_from_type", fromType)
            .withInt("key_position", position)
            .navigation(this)
}
