/*
 * Supplies a fixed list of sort options through a no-argument function object.
 */
package com.dorrorel.comp.live.comment.presenter

import com.dorrorel.comp.views.floating.FloatSortViewData

internal object SortDataProvider : () -> List<FloatSortViewData> {
    override fun invoke(): List<FloatSortViewData> {
        // Popularity first, keyed "ups", then time; each call builds a new list.
        return listOf(FloatSortViewData(0L, "按热度", "ups"),
            FloatSortViewData(0L, "按时间", "time"))
    }

}
