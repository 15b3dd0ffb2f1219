/*
 * Shows a vertical window of adapter items around mCurrentItem, rebuilding its children from
 * scratch after the adapter, visible count, cyclic mode or current item is set. Indexes wrap
 * modulo the item count when cyclic and clamp to the ends otherwise. scroll drives a ValueAnimator
 * whose value counts items passed: the whole part moves mCurrentItem and the fraction shifts the
 * rows up. Listeners hear when scrolling starts and finishes.
 */
package com.dorrorel.core.view.tagerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import com.dorrorel.core.view.tagerview.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel showing visibleItems items of its adapter around the current one; scroll(n, time)
 * spins it n items down, wrapping round when cyclic.
 */
public class WheelView extends LinearLayout {

    private WheelViewAdapter mAdapter;
    /**
     * rebuild runs from -count/2 to +count/2, so an even count such as 4 still shows 5 rows.
     */
    private int mVisibleItems = 5;
    private int mCurrentItem;
    private boolean mCyclic;
    private boolean mDrawShadows = true;
    private final List<OnWheelScrollListener> mScrollingListeners = new ArrayList<>();
    private ValueAnimator mAnimator;
    private final Paint mShadowPaint = new Paint();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        mAdapter = adapter;
        // The new adapter is laid out with no spin offset; mCurrentItem keeps its value.
        rebuild(0);
    }

    public void setVisibleItems(int count) {
        mVisibleItems = count;
        rebuild(0);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        mScrollingListeners.add(listener);
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        rebuild(0);
    }

    public void setDrawShadows(boolean drawShadows) {
        mDrawShadows = drawShadows;
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) return;
        if (mCyclic) {
            // Java's % keeps the sign, so adding count again wraps negatives; for example, -1 with
            // 10 items becomes 9.
            index = ((index % count) + count) % count;
        } else {
            // Non-cyclic indexes clamp; for example, 12 with 10 items becomes 9.
            index = Math.max(0, Math.min(index, count - 1));
        }
        mCurrentItem = index;
        rebuild(0);
    }

    /**
     * Spins itemsToScroll items down over time milliseconds.
     */
    public void scroll(final int itemsToScroll, int time) {
        // If an earlier spin is still running, cancelling it runs its end listener. Its target
        // then becomes mCurrentItem before the new start is read.
        if (mAnimator != null) mAnimator.cancel();
        final int itemHeight = itemHeight();
        final int start = mCurrentItem;
        for (OnWheelScrollListener l : mScrollingListeners) l.onScrollingStarted(this);
        mAnimator = ValueAnimator.ofFloat(0, itemsToScroll);
        mAnimator.setDuration(time);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(animation -> {
            // For example, scroll(3, t) from item 8 of 10 on a cyclic wheel: at 1.5 the current
            // item is 9 and the rows sit half an item higher; at the end it becomes 1.
            float passed = (float) animation.getAnimatedValue();
            int whole = (int) passed;
            setCurrentItemQuiet(start + whole);
            rebuild((int) ((passed - whole) * itemHeight));
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setCurrentItemQuiet(start + itemsToScroll);
                rebuild(0);
                for (OnWheelScrollListener l : mScrollingListeners) l.onScrollingFinished(WheelView.this);
            }
        });
        mAnimator.start();
    }

    /**
     * With shadows on, the first and last visible items are dimmed.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int itemHeight = itemHeight();
        // Skipped until a child has been laid out, because the band height comes from the first
        // child.
        if (mDrawShadows && itemHeight > 0) {
            mShadowPaint.setColor(0x66000000);
            canvas.drawRect(0, 0, getWidth(), itemHeight, mShadowPaint);
            canvas.drawRect(0, getHeight() - itemHeight, getWidth(), getHeight(), mShadowPaint);
        }
    }

    private void setCurrentItemQuiet(int index) {
        int count = itemsCount();
        if (count == 0) return;
        // Applies the same wrap or clamp as setCurrentItem but does not rebuild, so scroll can
        // rebuild with its own offset.
        mCurrentItem = mCyclic ? ((index % count) + count) % count : Math.max(0, Math.min(index, count - 1));
    }

    private int itemsCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private int itemHeight() {
        // Returns 0 before the first layout; scroll then steps through items without any pixel
        // shift.
        return getChildCount() > 0 ? getChildAt(0).getHeight() : 0;
    }

    /**
     * Lays out the visible items centred on the current one; offset shifts them up by that many
     * pixels while spinning.
     */
    private void rebuild(int offset) {
        int count = itemsCount();
        List<View> cached = new ArrayList<>();
        // Existing children are collected before removeAllViews so the adapter can reuse them as
        // convert views, in their old top-to-bottom order.
        for (int i = 0; i < getChildCount(); i++) cached.add(getChildAt(i));
        removeAllViews();
        if (count == 0) return;
        int half = mVisibleItems / 2;
        for (int i = -half; i <= half; i++) {
            int index = mCurrentItem + i;
            View convert = cached.isEmpty() ? null : cached.remove(0);
            View item;
            if (mCyclic) {
                item = mAdapter.getItem(((index % count) + count) % count, convert, this);
            } else if (index >= 0 && index < count) {
                item = mAdapter.getItem(index, convert, this);
            } else {
                // Outside a non-cyclic range, a padding row comes from getEmptyItem, or a bare
                // View when that returns null, as AbstractWheelAdapter does.
                item = mAdapter.getEmptyItem(convert, this);
                if (item == null) item = new View(getContext());
            }
            // A returned view may still be attached to a parent, and addView refuses such a child,
            // so it is detached first.
            if (item.getParent() != null) ((LinearLayout) item.getParent()).removeView(item);
            addView(item);
            // Every row moves up by the same offset, so the wheel appears to roll toward the next
            // item.
            item.setTranslationY(-offset);
        }
    }
}
