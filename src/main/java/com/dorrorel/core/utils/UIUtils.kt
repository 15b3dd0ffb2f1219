/*
 * Small view helpers: a null-tolerant snackbar, a point-in-view hit test that includes
 * translation, and tab styling that bolds and enlarges the selected tab or shows only its
 * indicator.
 */
package com.dorrorel.core.utils

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.google.android.material.snackbar.Snackbar
import com.ogaclejapan.smarttablayout.SmartTabLayout

fun showSnackBar(container: View?, message: String?) {
    // A null container or message shows nothing.
    if (container != null && message != null) {
        Snackbar.make(container, message, Snackbar.LENGTH_LONG).show()
    }
}

/**
 * The same, called on the container (container.showSnackBar(message)), as most screens do.
 */
@JvmName("showSnackBarOn")
fun View?.showSnackBar(message: String?) = showSnackBar(this, message)

fun hitTest(v: View?, x: Int, y: Int): Boolean {
    if (v == null) return false
    // Translation is rounded by adding 0.5 and truncating, so 2.6 becomes 3 and 2.4 becomes 2.
    val tx = (ViewCompat.getTranslationX(v) + 0.5f).toInt()
    val ty = (ViewCompat.getTranslationY(v) + 0.5f).toInt()
    val left = v.left + tx
    val right = v.right + tx
    val top = v.top + ty
    val bottom = v.bottom + ty

    // Both ranges are inclusive, so a point exactly on the right or bottom edge still counts as a
    // hit.
    return x in left..right && y in top..bottom
}

/**
 * A pos outside the list leaves every TextView in the normal style and size.
 */
fun setSmartTabSelected(list: List<TextView>?, pos: Int, selectSize: Float, normalSize: Float) {
    list?.forEachIndexed { index, textView ->
        if (index == pos) {
            textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            textView.textSize = selectSize
        } else {
            textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            textView.textSize = normalSize
        }
    }
}

/**
 * SmartTabLayout Selected通用方法
 */
fun setSmartTabSelected(smtbl: SmartTabLayout?, id: Int, pos: Int, selectSize: Float, normalSize: Float) {
    smtbl?.let {
        var i = 0
        // Tabs are walked until getTabAt returns null. Every tab must contain a TextView with the
        // given id, or the !! throws.
        while (smtbl.getTabAt(i) != null) {
            if (i == pos) {
                smtbl.getTabAt(i).findViewById<TextView>(id)!!.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                smtbl.getTabAt(i).findViewById<TextView>(id)!!.textSize = selectSize
            } else {
                smtbl.getTabAt(i).findViewById<TextView>(id)!!.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                smtbl.getTabAt(i).findViewById<TextView>(id)!!.textSize = normalSize
            }
            i++
        }
    }
}

fun setSmartTabUnLineSelected(smtbl: SmartTabLayout?, id: Int, pos: Int) {
    smtbl?.let {
        var i = 0
        // Only the tab at pos shows the view with this id; the others are made INVISIBLE so they
        // keep their layout space.
        while (smtbl.getTabAt(i) != null) {
            if (i == pos) {
                val tv = smtbl.getTabAt(i).findViewById<View>(id)!!
                tv.visibility = View.VISIBLE
            } else {
                val tv = smtbl.getTabAt(i).findViewById<View>(id)!!
                tv.visibility = View.INVISIBLE
            }
            i++
        }
    }
}
