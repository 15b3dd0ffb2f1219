/*
 * Draws one dot per page of a ViewPager in a centred row, with the current page in mSelectedColor.
 * The pager's listeners trigger redraws and re-measures. onMeasure stores the page count in
 * mCount, and onDraw compares it with the live count to ask for a new layout when the count
 * changes. Dot size and spacing are fixed at construction from the screen density.
 */
package com.dorrorel.lib.widgets.view.vp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager 圆点指示器；LoopViewPager 时按真实页数画点
 */
public class ViewPagerIndicator extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Dot radius in pixels, 3 dp; for example, at density 2 it is 6 px.
     */
    private final float mRadius;
    private final float mSpacing;
    private int mSelectedColor = Color.WHITE;
    private int mNormalColor = 0x80FFFFFF;
    private ViewPager mViewPager;
    /**
     * Page count seen by the last onMeasure; onDraw uses it to notice that the pager's adapter has
     * gained or lost pages.
     */
    private int mCount;

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mRadius = 3 * density;
        mSpacing = 6 * density;
    }

    /**
     * The pager must not be null; each call adds both listeners to the pager passed in.
     */
    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        // A new adapter can change the number of dots, so the size is measured again and not only
        // redrawn.
        viewPager.addOnAdapterChangeListener(new ViewPager.OnAdapterChangeListener() {
            @Override
            public void onAdapterChanged(ViewPager pager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
                requestLayout();
                invalidate();
            }
        });
        requestLayout();
        invalidate();
    }

    public void updateTheme(Context context) {
        invalidate();
    }

    public void updateThemeAfter(Context context) {
        updateTheme(context);
    }

    private int getPageCount() {
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return 0;
        }
        PagerAdapter adapter = mViewPager.getAdapter();
        // For a loop adapter the real count is used, so the extra loop pages get no dots.
        if (adapter instanceof LoopViewPager.LoopPagerAdapter) {
            return ((LoopViewPager.LoopPagerAdapter<?>) adapter).getRealCount();
        }
        return adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mCount = getPageCount();
        // Example at density 2 with 3 pages: 3 × 12 + 2 × 12 = 60 px plus horizontal padding; 0
        // pages gives only the padding.
        int width = (int) (mCount * 2 * mRadius + Math.max(0, mCount - 1) * mSpacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * mRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getPageCount();
        // A change in page count since the last measure means the width is out of date, so a new
        // layout is requested while this frame still draws.
        if (count != mCount) {
            requestLayout();
        }
        // A single page or no page draws no dots.
        if (count <= 1) {
            return;
        }
        int current = mViewPager.getCurrentItem();
        float total = count * 2 * mRadius + (count - 1) * mSpacing;
        // Centres the row; with width 100 and total 60 at density 2, the first centre is 20 + 6 =
        // 26, then 50 and 74 after each 24 px step.
        float x = (getWidth() - total) / 2 + mRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            mPaint.setColor(i == current ? mSelectedColor : mNormalColor);
            canvas.drawCircle(x, y, mRadius, mPaint);
            x += 2 * mRadius + mSpacing;
        }
    }
}
