/*
 * Defines an MPAndroidChart marker for a highlighted entry. It shows x through the supplied
 * ValueFormatter and y as a whole number.
 */
package com.dorrorel.comp.newcommunity.publish.view

import android.content.Context
import android.widget.TextView

import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.dorrorel.comp.newcommunity.R

class DetailsMarkerView(context: Context?, var valueFormatter: ValueFormatter) : MarkerView(context, R.layout.details_marker_view) {

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        // If e is null, the string template writes the text "null".
        findViewById<TextView>(R.id.tv_date).text = "${e?.x?.let { valueFormatter.getFormattedValue(it) }}"
        // toInt truncates, so y = 12.9 displays as 12.
        findViewById<TextView>(R.id.tv_off).text = "数据量：${e?.y?.toInt()}"
        super.refreshContent(e, highlight)
    }

    override fun getOffset(): MPPointF {
        // Centers the marker horizontally above the point. With width 120 and height 40, the
        // offset is (-60, -40).
        return MPPointF((-width / 2).toFloat(),(-height).toFloat())
    }
}
