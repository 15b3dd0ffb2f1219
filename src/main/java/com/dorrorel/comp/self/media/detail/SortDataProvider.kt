/*
 * Supplies the reply list's two sort options, by popularity (key ups) and by time (key time),
 * building a new list on each call.
 */
package com.dorrorel.comp.self.media.detail

import com.dorrorel.comp.views.floating.FloatSortViewData

internal object SortDataProvider: () -> List<FloatSortViewData> {

    override fun invoke(): List<FloatSortViewData> {
        return listOf(FloatSortViewData(0L, "按热度", "ups"),
                FloatSortViewData(0L, "按时间", "time"))
    }
}
