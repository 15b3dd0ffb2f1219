/*
 * Turns month numbers given as strings into English month abbreviations, and restyles the tabs of
 * a SmartTabLayout so that one tab is bold at a selected text size while the rest are normal. The
 * two functions share only the object; neither keeps state between calls.
 */
package com.dorrorel.activity.ui.after

import android.graphics.Typeface
import android.widget.TextView
import com.ogaclejapan.smarttablayout.SmartTabLayout

/**
 * 日期格式修改
 * */
object NewCarAfter {
    val map = mapOf(
        "1" to " Jan.",
        "2" to " Feb.",
        "3" to " Mar.",
        "4" to " Apr.",
        "5" to " May.",
        "6" to " Jun.",
        "7" to " Jul.",
        "8" to " Aug.",
        "9" to " Sep.",
        "10" to " Oct.",
        "11" to " Nov.",
        "12" to " Dec."
    )

    //转成国外字符
    @JvmStatic
    fun motheChinaMap(month:String):String?{
        // Only the exact keys "1" to "12" match, so "01" or "13" gives null; each value starts
        // with a space, for example "3" gives " Mar.".
        return map[month]
    }

    // 选中的 tab 加粗并使用选中字号, 其余 tab 恢复普通样式
    fun setSmartTabSelected(
        smtbl: SmartTabLayout?,
        id: Int,
        pos: Int,
        selectSize: Float,
        normalSize: Float
    ) {
        if (smtbl == null) {
            return
        }

        var i = 0
        // Walks indexes from 0 until getTabAt returns null, so a pos outside that range leaves
        // every tab in normal style; each tab is looked up again for each property set.
        while (smtbl.getTabAt(i) != null) {
            if (i == pos) {
                smtbl.getTabAt(i).findViewById<TextView>(id).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                smtbl.getTabAt(i).findViewById<TextView>(id).textSize = selectSize
            } else {
                smtbl.getTabAt(i).findViewById<TextView>(id).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                smtbl.getTabAt(i).findViewById<TextView>(id).textSize = normalSize
            }
            i++
        }
    }
}
