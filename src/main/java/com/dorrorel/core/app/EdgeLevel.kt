/*
 * Converts a fraction of the default display's pixel width into an edge width, reading the display
 * metrics again on each call.
 */
package com.dorrorel.core.app

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.annotation.FloatRange

/**
 * 获取边缘判定宽度：屏幕宽度乘以[value]。
 */
fun Context.getEdgeLevel(@FloatRange(from = 0.0, to = 1.0) value : Float) : Int{
    val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val outMetrics = DisplayMetrics()
    wm.defaultDisplay.getMetrics(outMetrics)
    val width = outMetrics.widthPixels
    // toInt() drops the fractional part, so 1080 * 0.05 = 54.0 gives 54.
    return (width * value).toInt()
}
