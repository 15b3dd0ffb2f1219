/*
 * Formats left-axis chart values as whole numbers and logs each one; toInt truncates, so 12.7f
 * shows as "12".
 */
package com.dorrorel.comp.newcommunity.publish.fragment

import android.util.Log

import com.github.mikephil.charting.formatter.ValueFormatter

class GeneralSituationFragmentInitChartBackground2 : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {

        Log.d("DataCenter", " axisLeft value $value ")
        return value.toInt().toString()
    }
}
