/*
 * Turns an x-axis chart value into its label by truncating it to an index into chart and returning
 * that entry's xTitle.
 */
package com.dorrorel.comp.newcommunity.publish.fragment

import com.github.mikephil.charting.formatter.ValueFormatter
import com.dorrorel.comp.newcommunity.publish.bean.LineChartEntry

import java.util.ArrayList

class GeneralSituationFragmentInitChartBackground1(private val chart: ArrayList<*>) : ValueFormatter() {

    override fun getFormattedValue(value: Float): String {
        // 2.9f becomes index 2; the element there must be a LineChartEntry.
        val date = chart[value.toInt()]
        date as LineChartEntry
        val xTitle = (date as LineChartEntry).xTitle

        return xTitle

    }
}
