package com.dorrorel.activity.util

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable

import androidx.core.graphics.drawable.DrawableCompat

/*
 * 优化StateListDrawable染色
 * */
fun tintDrawable(drawable: Drawable, colors: ColorStateList): Drawable {
    // mutate() gives this drawable its own state, so the tint does not spread to other drawables
    // sharing the same resource.
    val tinted = DrawableCompat.wrap(drawable).mutate()
    DrawableCompat.setTintList(tinted, colors)
    return tinted
}
