/*
 * Screen-size helpers: pixel sizes of the screen and system bars, plus Int and Float extensions
 * that convert dp and sp to pixels using the current display metrics, which updateMetrics
 * replaces.
 */
package com.dorrorel.comp.newcommunity.publish.view

import android.content.res.Resources
import android.util.DisplayMetrics

private var displayMetrics = Resources.getSystem().displayMetrics

/**
 * 底部导航栏
 */
var hasNavigationBar: Boolean = false

/**
 * Screen Pixels
 */

val appWidth = displayMetrics.widthPixels
val appHeight = displayMetrics.heightPixels//不包含导航栏的高度

val appNavHeight = Resources.getSystem().getDimensionPixelSize(Resources.getSystem().getIdentifier("navigation_bar_height", "dimen", "android"))//导航栏高度
val statusBarHeight = Resources.getSystem().getDimensionPixelSize(Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android"))//状态栏高度

var appRealHeight = appHeight//等于应用实际的高度，根据具体场景再修改，如全屏就等于appHeight+appNavHeight状态栏高度

/**
 * 屏幕配置变化时需要先调用该方法
 * 以在 [dp] ，[sp] 等其他相关涉及屏幕像素调用位置获得最新的 [displayMetrics]
 */
fun updateMetrics(metrics: DisplayMetrics) {
    // Only dp, sp, px2dip and px2sp see the new metrics; appWidth, appHeight and the bar heights
    // keep the values read at first use.
    displayMetrics = metrics
}

/**
 * Truncates toward zero: with density 2.75, 10.dp is 27.5 and yields 27.
 */
val Int.dp: Int
    get() = (this * displayMetrics.density).toInt()

val Float.dp: Int
    get() = (this * displayMetrics.density).toInt()

val Int.sp: Int
    get() = (this * displayMetrics.scaledDensity).toInt()

val Float.sp: Int
    get() = (this * displayMetrics.scaledDensity).toInt()

fun Int.px2dip(): Float = this / displayMetrics.density

fun Int.px2sp(): Float = this / displayMetrics.scaledDensity
