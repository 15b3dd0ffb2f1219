/*
 * Tints a drawable with a color state list; use the returned drawable, which carries the tint.
 */
package com.dorrorel.activity.util

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat

fun tintDrawable(drawable: Drawable, colors: ColorStateList): Drawable {
    // Mutating keeps the tint off other drawables that share this one's state.
    val wrappedDrawable = DrawableCompat.wrap(drawable).mutate()
    DrawableCompat.setTintList(wrappedDrawable, colors)
    return wrappedDrawable
}
