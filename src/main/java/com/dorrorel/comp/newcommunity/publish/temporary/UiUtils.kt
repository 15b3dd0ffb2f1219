package com.dorrorel.comp.newcommunity.publish.temporary

import android.content.Context

object UiUtils {
    /**
     * dp to px, rounded; without a context the density counts as 1.
     */
    @JvmStatic
    fun dp2px(context: Context?, dp: Float): Int {
        val density = context?.resources?.displayMetrics?.density ?: 1f
        return (dp * density + 0.5f).toInt()
    }
}
