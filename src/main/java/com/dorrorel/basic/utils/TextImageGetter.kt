/*
 * Supplies images to Html.fromHtml from drawable resource ids. getDrawable parses the img source
 * as a resource id, loads that drawable, and stores a bitmap of its intrinsic size in a
 * TextDrawable with matching bounds. A source that is not a number, or an id with no resource,
 * yields an empty TextDrawable instead. When drawn, TextDrawable offsets its bitmap vertically
 * according to the canvas height.
 */
package com.dorrorel.basic.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import com.dorrorel.core.utils.BitmapUtils.drawableToBitmap

class TextImageGetter : Html.ImageGetter {

    var mContext: Context? = null

    constructor(context: Context) {
        this.mContext = context
    }

    override fun getDrawable(source: String?): Drawable {
        val d = TextDrawable()
        try {
            // A null source becomes "0"; no resource has id 0, so it ends in the NotFoundException
            // branch.
            val id = Integer.parseInt(source ?: "0")
            // With no context the returned drawable has neither bounds nor a bitmap.
            if (mContext != null) {
                val drawable = mContext!!.resources.getDrawable(id)
                d.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                d.setBitmap(drawableToBitmap(drawable, drawable.intrinsicWidth, drawable.intrinsicHeight))
            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            return TextDrawable()
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
            return TextDrawable()
        }
        return d
    }
    class TextDrawable : BitmapDrawable() {

        private var mBitmap: Bitmap? = null

        override fun draw(canvas: Canvas) {
            super.draw(canvas)
            if (mBitmap != null) {
                val height = canvas.height
                // For a canvas 100 high and a bitmap 40 high, d is 30 and the bitmap is drawn at y
                // = -30, shifted up rather than centred.
                val d = (height - mBitmap!!.height) / 2
                canvas.drawBitmap(mBitmap!!, 0f, (-d).toFloat(), paint)
            }
        }

        // BitmapDrawable has a public (hidden) setBitmap of the same signature: this one takes its place.
        override fun setBitmap(bitmap: Bitmap?) {
            mBitmap = bitmap
        }
    }
}
