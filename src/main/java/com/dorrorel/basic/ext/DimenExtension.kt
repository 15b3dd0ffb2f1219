/*
 * Converts between dp, sp and pixels using the system display metrics. The added 0.5f rounds
 * positive results to the nearest whole pixel.
 */
package com.dorrorel.basic.ext

import android.content.res.Resources

val density: Float
    get() = Resources.getSystem().displayMetrics.density

val scaledDensity: Float
    get() = Resources.getSystem().displayMetrics.scaledDensity

fun Number.sp2px(): Int = (toFloat() * scaledDensity + 0.5f).toInt()

/**
 * For example, 10 at density 2.75 gives 27.5 + 0.5 = 28.0, which becomes 28.
 */
fun Number.dp2px(): Int = (toFloat() * density + 0.5f).toInt()

fun Number.px2dp(): Int = (toFloat() / density + 0.5f).toInt()

// 普通函数形式, 如 dp2px(12) (JvmName 避免与上面扩展函数的签名冲突)
@JvmName("sp2pxOf")
fun sp2px(value: Number): Int = value.sp2px()

@JvmName("dp2pxOf")
fun dp2px(value: Number): Int = value.dp2px()
