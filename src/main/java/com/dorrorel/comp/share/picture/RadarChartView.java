/*
 * Adds nothing to its parent: both constructors only pass their arguments on, so drawing and data
 * come from the parent class.
 */
package com.dorrorel.comp.share.picture;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 同 com.dorrorel.activity.view.RadarChartView (the share poster's copy).
 */
public class RadarChartView extends com.dorrorel.activity.view.RadarChartView {

    public RadarChartView(Context context) {
        super(context);
    }

    public RadarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
