/*
 * Adds spacing around RecyclerView items, choosing the rule from the layout manager. Grid and
 * staggered layouts spread the horizontal spacing across columns, and linear layouts pad both
 * sides by the full amount. When a divider color is set, onDraw fills the parent's bounds with
 * that color beneath the items.
 */
package com.dorrorel.activity.ui.discovery.util;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class SpacingDecoration extends RecyclerView.ItemDecoration {

    /**
     * Stays null unless set by the color constructor or updateDividerColor. When null, onDraw
     * draws nothing of its own.
     */
    private Drawable mDividerColor;

    private int mHorizontalSpacing = 0;
    private int mVerticalSpacing = 0;
    /**
     * Chooses whether the outer edges, such as the first row's top, the bottom and the outer
     * columns, get spacing, or only the gaps between items.
     */
    private boolean mIncludeEdge = false;

    public SpacingDecoration(final int horizontalSpacing, final int verticalSpacing, boolean includeEdge) {
        mHorizontalSpacing = horizontalSpacing;
        mVerticalSpacing = verticalSpacing;
        mIncludeEdge = includeEdge;
    }

    /**
     * Vertical spacing is 0, so this and the color constructor set only horizontal spacing.
     */
    public SpacingDecoration(final int horizontalSpacing, boolean includeEdge) {
        this(horizontalSpacing, 0, includeEdge);
    }

    public SpacingDecoration(final int horizontalSpacing, boolean includeEdge, int dividerColor) {
        this(horizontalSpacing, 0, includeEdge);
        this.mDividerColor = new ColorDrawable(dividerColor);
    }

    public void updateDividerColor(int dividerColor) {
        this.mDividerColor = new ColorDrawable(dividerColor);
    }

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        final int position = parent.getChildAdapterPosition(view);
        // The grid check must come before the linear check because GridLayoutManager extends
        // LinearLayoutManager.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();

            final GridLayoutManager.SpanSizeLookup spanSizeLookup = layoutManager.getSpanSizeLookup();
            final int spanCount = layoutManager.getSpanCount();
            final int spanSize = spanSizeLookup.getSpanSize(position);
            final int spanIndex = spanSizeLookup.getSpanIndex(position, spanCount);

            // An item that spans every column keeps the zero offsets set by super.
            if (spanSize == spanCount) {
                return;
            }

            getGridItemOffsets(outRect, position, spanIndex, spanCount);
        } else if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            final int spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
            // For staggered layouts the column index comes from the child's layout params, not
            // from a span lookup.
            getGridItemOffsets(outRect, position, ((StaggeredGridLayoutManager.LayoutParams)
                    view.getLayoutParams()).getSpanIndex(), spanCount);
        } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            // Linear layouts give both sides the full horizontal spacing. With edges on, the first
            // item gets a top and every item a bottom. With edges off, every item except the first
            // gets a top.
            outRect.left = mHorizontalSpacing;
            outRect.right = mHorizontalSpacing;
            if (mIncludeEdge) {
                if (position == 0) {
                    outRect.top = mVerticalSpacing;
                }
                outRect.bottom = mVerticalSpacing;
            } else {
                if (position > 0) {
                    outRect.top = mVerticalSpacing;
                }
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The color is drawn over the whole parent rectangle whenever the adapter has items,
        // before the children are drawn.
        if (mDividerColor != null && state.getItemCount() > 0) {
            mDividerColor.setBounds(parent.getLeft(), parent.getTop(), parent.getRight(), parent.getBottom());
            mDividerColor.draw(c);
        } else {
            super.onDraw(c, parent, state);
        }
    }

    /**
     * With spacing 30 and 3 columns and edges on, columns 0, 1 and 2 get left/right of 30/10,
     * 20/20 and 10/30, so every gap is 30. With edges off they get 0/20, 10/10 and 20/0. Integer
     * division truncates any remainder.
     */
    private void getGridItemOffsets(Rect outRect, int position, int spanIndex, int spanCount) {
        if (mIncludeEdge) {
            outRect.left = mHorizontalSpacing * (spanCount - spanIndex) / spanCount;
            outRect.right = mHorizontalSpacing * (spanIndex + 1) / spanCount;
            // The first spanCount adapter positions are treated as the first row and get the top
            // spacing.
            if (position < spanCount) {
                outRect.top = mVerticalSpacing;
            }
            outRect.bottom = mVerticalSpacing;
        } else {
            outRect.left = mHorizontalSpacing * spanIndex / spanCount;
            outRect.right = mHorizontalSpacing * (spanCount - 1 - spanIndex) / spanCount;
            if (position >= spanCount) {
                outRect.top = mVerticalSpacing;
            }
        }
    }
}
