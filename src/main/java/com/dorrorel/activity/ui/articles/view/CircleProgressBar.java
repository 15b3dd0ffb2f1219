/*
 * Draws a ring-shaped progress indicator: a full background circle with a colored arc on top that
 * starts at twelve o'clock and sweeps clockwise in proportion to progress over max. Colors, stroke
 * width, radius and max come from styled attributes when the view is inflated from XML. Drawing
 * also animates the value: each draw raises the current progress by one and schedules another draw
 * until the target is reached. setTargetProgress starts this count-up, and setProgress chooses
 * where it starts.
 */
package com.dorrorel.activity.ui.articles.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dorrorel.activity.R;
import com.dorrorel.comp.theme.ThemeUtil;

public class CircleProgressBar extends View {

    private int mDefaultBackColor;//默认的背景颜色
    private int mProgressColor;

    private int mWidth, mHeight;
    private int mProgress = 0;
    private int mTargetProgress = 90;
    private int mMax = 100;

    private float mStrokeWidth;
    private float mRadius;

    private Paint mBackPaint;
    private Paint mFrontPaint;
    private RectF mRect;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Attributes are read by their index in the styleable array. Missing ones fall back to
            // theme colors and dimension resources, and max defaults to 100.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
            mDefaultBackColor = typedArray.getColor(1, ThemeUtil.getColor(context, R.attr.color_background_secondary_normal, R.color.color_background_secondary_normal));

            mProgressColor = typedArray.getColor(2, ThemeUtil.getColor(context, R.attr.color_blue_normal, R.color.color_blue_normal));
            mStrokeWidth = typedArray.getDimension(4, getResources().getDimensionPixelSize(R.dimen.x_default_circle_progress_width));
            mRadius = typedArray.getDimension(0, getResources().getDimensionPixelSize(R.dimen.x_default_circle_radius));
            mMax = typedArray.getInteger(3, 100);
            typedArray.recycle();
        }
        mBackPaint = new Paint();
        mBackPaint.setColor(mDefaultBackColor);
        mBackPaint.setAntiAlias(true);
        mBackPaint.setStyle(Paint.Style.STROKE);
        mBackPaint.setStrokeWidth(mStrokeWidth);

        mFrontPaint = new Paint();
        mFrontPaint.setColor(mProgressColor);
        mFrontPaint.setAntiAlias(true);
        mFrontPaint.setStyle(Paint.Style.STROKE);
        mFrontPaint.setStrokeWidth(mStrokeWidth);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getRealSize(widthMeasureSpec);
        mHeight = getRealSize(heightMeasureSpec);
        setMeasuredDimension(mWidth, mHeight);
    }

    private int getRealSize(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        // Without an exact size the view asks for the diameter plus one stroke width, so half a
        // stroke fits on each side. A radius of 40 and a stroke of 8 give 88 px.
        if (mode == MeasureSpec.UNSPECIFIED || mode == MeasureSpec.AT_MOST) {
            size = ((int) (mRadius * 2 + mStrokeWidth));
        }
        return size;
    }

    public void setProgress(int progress) {
        // Nothing is invalidated here; the new value shows on the next redraw, such as the one
        // setTargetProgress triggers.
        mProgress = progress;
    }

    public void setTargetProgress(int targetProgress) {
        mTargetProgress = targetProgress;
        invalidate();
    }

    private void initRect() {
        // The arc bounds are computed once, on the first draw, from the measured size and kept
        // afterwards. They form a square whose side is twice the radius, centered in the view.
        if (mRect == null) {
            mRect = new RectF();
            int length = (int) (mRadius * 2);
            int left = (mWidth - length) / 2;
            int top = (mHeight - length) / 2;
            mRect.set(left, top, left + length, top + length);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        initRect();
        // The float cast avoids integer division; a progress of 25 out of 100 gives a 90 degree
        // sweep.
        float angle = ((float) mProgress / mMax) * 360;
        canvas.drawCircle(mWidth / 2, mHeight / 2, mRadius, mBackPaint);
        // A start angle of -90 degrees puts the beginning of the arc at the top.
        canvas.drawArc(mRect, -90, angle, false, mFrontPaint);

        // Each frame adds one unit and posts another redraw 10 ms later. Counting from 0 to 90
        // therefore takes about 90 frames, close to a second.
        if (mProgress < mTargetProgress) {
            mProgress++;
            postInvalidateDelayed(10);
        }
    }

    public void setFrontPaintColor(int color) {
        mFrontPaint.setColor(color);
    }
}
