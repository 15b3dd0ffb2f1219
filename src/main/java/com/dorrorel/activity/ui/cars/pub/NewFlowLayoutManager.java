/*
 * Flow layout for RecyclerView. onLayoutChildren places every item in one pass, left to right, and
 * wraps when an item would pass the right padding edge. It records the content height for
 * getTotalHeight. No scrolling is handled.
 */
package com.dorrorel.activity.ui.cars.pub;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the items out left to right and wraps to a new line when a row is full (tag flow).
 * NewFlowRecyclerView sizes itself to getTotalHeight(), so nothing scrolls.
 */
public class NewFlowLayoutManager extends RecyclerView.LayoutManager {

    private int totalHeight = 0;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Scrapping all attached views first lets each pass re-add every item from position 0.
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getWidth() - getPaddingRight();
        int lineHeight = 0;
        int x = left;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int w = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            // A row wraps only if it already holds an item, so an over-wide item gets a line to
            // itself. Example: right 300, x 250, w 80 wraps; x at left with w 400 stays on that
            // line.
            if (x + w > right && x > left) {
                x = left;
                top += lineHeight;
                lineHeight = 0;
            }
            layoutDecorated(child, x + lp.leftMargin, top + lp.topMargin,
                    x + lp.leftMargin + getDecoratedMeasuredWidth(child), top + lp.topMargin + getDecoratedMeasuredHeight(child));
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
        // Example: padding top 10 and rows 40 and 30 high. top ends at 50, so the height is
        // 50+30-10=70.
        totalHeight = top + lineHeight - getPaddingTop();
    }

    /**
     * Height of all rows laid out so far, without padding.
     */
    public int getTotalHeight() {
        return totalHeight;
    }
}
