/*
 * The layout manager places items in a single pass in onLayoutChildren and does not override
 * canScroll, so there is no scrolling; auto-measure lets a wrap_content RecyclerView take its size
 * from the rows that were laid out.
 */
package com.dorrorel.activity.ui.xbb.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the items out left to right and wraps to a new line when a row is full (tag flow). At most
 * maxLines rows are shown unless showAll is set; items past the last shown row are not laid out.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {
    private final int mMaxLines;
    private final boolean mShowAll;

    public FlowLayoutManager(int maxLines, boolean showAll) {
        mMaxLines = maxLines;
        mShowAll = showAll;
    }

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
        // Every pass scraps the attached views and lays out again from position 0, so nothing
        // carries over from the previous layout.
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int top = getPaddingTop();
        int x = left;
        int lineHeight = 0;
        // line numbers the row being filled, counting from 1.
        int line = 1;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int w = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            if (x + w > right && x > left) {
                line++;
                if (!mShowAll && line > mMaxLines) {
                    recycler.recycleView(child);
                    break;
                }
                x = left;
                // The next row starts below the tallest item of the finished row, margins
                // included.
                top += lineHeight;
                lineHeight = 0;
            }
            addView(child);
            layoutDecorated(child, x + lp.leftMargin, top + lp.topMargin,
                    x + lp.leftMargin + getDecoratedMeasuredWidth(child), top + lp.topMargin + getDecoratedMeasuredHeight(child));
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
