// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served):
// a Y axis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
