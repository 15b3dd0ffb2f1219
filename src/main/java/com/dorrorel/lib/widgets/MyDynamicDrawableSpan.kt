/*
 * Text span that draws a resource drawable at a fixed size and paints a background color behind
 * the spanned text. The constructors load and size the drawable once; getDrawable hands it to
 * DynamicDrawableSpan for measuring and drawing, and updateDrawState applies the stored color.
 */
package com.dorrorel.lib.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.text.style.DynamicDrawableSpan
import androidx.core.content.ContextCompat

class MyDynamicDrawableSpan : DynamicDrawableSpan {
    private var mDrawable: Drawable? = null
    /**
     * 0 is fully transparent, so no background shows until a color is given.
     */
    private var mBackgroundColor: Int = 0

    constructor()

    constructor(context: Context, resId: Int, width: Int, height: Int) : this() {
        // Bounds start at the origin, so width and height alone set the drawn size.
        mDrawable = ContextCompat.getDrawable(context, resId)?.also { it.setBounds(0, 0, width, height) }
    }

    constructor(context: Context, resId: Int, width: Int, height: Int, backgroundColor: Int) : this() {
        mDrawable = ContextCompat.getDrawable(context, resId)?.also { it.setBounds(0, 0, width, height) }
        mBackgroundColor = backgroundColor
    }

    fun setBackgroundColor(color: Int) {
        mBackgroundColor = color
    }

    override fun getDrawable() = mDrawable

    override fun updateDrawState(ds: TextPaint?) {
        ds?.bgColor = mBackgroundColor
    }

}
