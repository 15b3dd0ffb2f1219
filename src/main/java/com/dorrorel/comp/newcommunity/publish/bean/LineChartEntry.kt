/*
 * Pairs a charting library Entry with a float index and an xTitle label.
 */
package com.dorrorel.comp.newcommunity.publish.bean

import com.github.mikephil.charting.data.Entry

data class LineChartEntry(var index: Float, var entry: Entry, var xTitle: String)
