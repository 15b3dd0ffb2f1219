/*
 * Draws a radar chart from a name-to-value map. Each of the first axes entries gets a spoke from
 * the view centre, and its value sets how far along that spoke the polygon's corner lies, capped
 * at the axis maximum. The setters only store fields, so nothing changes on screen until
 * refreshView invalidates the view. onDraw draws the optional grid rings and spokes, then the
 * value polygon (filled, stroked or both), then each name just past its spoke's end.
 */
package com.dorrorel.activity.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Radar chart: one axis per named value, values scaled against axisMax, optional grid rings (one
 * per tick), outline and fill of the value polygon, and the names at the axis ends.
 */
public class RadarChartView extends View {

    /**
     * Parallel lists filled by addData in the map's iteration order; index i of both belongs to
     * axis i.
     */
    private final List<String> mNames = new ArrayList<>();
    private final List<Float> mValues = new ArrayList<>();
    /**
     * Number of axes to draw. Left at 0, nothing is drawn, and onDraw caps it at the number of
     * values.
     */
    private int mAxisNumb;
    private int mAxisTick = 5;
    private float mAxisMax = 5;
    private boolean mStroke = true;
    private boolean mFillAndStroke;
    private boolean mGridding;
    private final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RadarChartView(Context context) {
        this(context, null);
    }

    public RadarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGridPaint.setStyle(Paint.Style.STROKE);
        mGridPaint.setColor(Color.parseColor("#DDDDDD"));
        mValuePaint.setColor(Color.parseColor("#3C8CE7"));
        mValuePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mTextPaint.setColor(Color.parseColor("#666666"));
        mTextPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Replaces all names and values, turning a null value into 0. It does not redraw, so callers
     * follow it with refreshView.
     */
    public void addData(Map<String, Float> data) {
        mNames.clear();
        mValues.clear();
        for (Map.Entry<String, Float> entry : data.entrySet()) {
            mNames.add(entry.getKey());
            mValues.add(entry.getValue() == null ? 0f : entry.getValue());
        }
    }

    public void setAxisNumb(int axisNumb) {
        mAxisNumb = axisNumb;
    }

    public void setAxisTick(int axisTick) {
        mAxisTick = axisTick;
    }

    public void setAxisMax(float axisMax) {
        mAxisMax = axisMax;
    }

    public void setStroke(boolean stroke) {
        mStroke = stroke;
    }

    public void setFillAndStrock(boolean fillAndStroke) {
        mFillAndStroke = fillAndStroke;
    }

    public void setGridding(boolean gridding) {
        mGridding = gridding;
    }

    public void refreshView() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int axes = Math.min(mAxisNumb, mValues.size());
        // A polygon needs at least three corners, and a maximum of 0 or less is rejected because
        // polygon divides by it.
        if (axes < 3 || mAxisMax <= 0) return;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Leaves two text heights between the outer ring and the view edge, room for the labels
        // drawn one text height beyond the radius.
        float radius = Math.min(cx, cy) - mTextPaint.getTextSize() * 2;
        if (mGridding) {
            // Ring t sits at t/tick of the radius; with tick 5 and radius 100 the rings are at 20,
            // 40, 60, 80 and 100.
            for (int t = 1; t <= mAxisTick; t++) {
                canvas.drawPath(polygon(axes, cx, cy, radius * t / mAxisTick, null), mGridPaint);
            }
            for (int i = 0; i < axes; i++) {
                canvas.drawLine(cx, cy, x(i, axes, cx, radius), y(i, axes, cy, radius), mGridPaint);
            }
        }
        Path values = polygon(axes, cx, cy, radius, mValues);
        // The fill is drawn translucent first so the outline lands on top at full opacity. Alpha
        // is restored because the same paint then draws the stroke.
        if (mFillAndStroke) {
            mValuePaint.setStyle(Paint.Style.FILL);
            mValuePaint.setAlpha(80);
            canvas.drawPath(values, mValuePaint);
            mValuePaint.setAlpha(255);
        }
        // Fill-and-stroke mode always adds the outline, even when stroke alone is off.
        if (mStroke || mFillAndStroke) {
            mValuePaint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(values, mValuePaint);
        }
        for (int i = 0; i < axes; i++) {
            float labelRadius = radius + mTextPaint.getTextSize();
            canvas.drawText(mNames.get(i), x(i, axes, cx, labelRadius), y(i, axes, cy, labelRadius), mTextPaint);
        }
    }

    private Path polygon(int axes, float cx, float cy, float radius, List<Float> values) {
        Path path = new Path();
        for (int i = 0; i < axes; i++) {
            // Grid rings pass null and get the full radius. Values are capped at the maximum: with
            // max 5 and radius 100, a value of 3 gives 60 and a value of 7 gives 100.
            float r = values == null ? radius : radius * Math.min(values.get(i), mAxisMax) / mAxisMax;
            if (i == 0) {
                path.moveTo(x(i, axes, cx, r), y(i, axes, cy, r));
            } else {
                path.lineTo(x(i, axes, cx, r), y(i, axes, cy, r));
            }
        }
        path.close();
        return path;
    }

    // Axis 0 points straight up; the others follow clockwise.
    private float x(int i, int axes, float cx, float r) {
        // With 4 axes, axis 1 is at angle pi/2, so x is cx + r and y is cy and the spoke points
        // right. y subtracts the cosine because screen y grows downward.
        return (float) (cx + r * Math.sin(2 * Math.PI * i / axes));
    }

    private float y(int i, int axes, float cy, float r) {
        return (float) (cy - r * Math.cos(2 * Math.PI * i / axes));
    }
}
