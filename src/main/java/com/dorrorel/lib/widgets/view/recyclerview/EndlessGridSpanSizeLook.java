/*
 * Span lookup for a grid that gives footer and section rows the full width and delegates every
 * other row to the lookup the grid had before.
 */
package com.dorrorel.lib.widgets.view.recyclerview;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class EndlessGridSpanSizeLook extends GridLayoutManager.SpanSizeLookup {

    private final GridLayoutManager.SpanSizeLookup mSpanSizeLook;
    private int mSpanCount;
    private RecyclerView mRv;

    public EndlessGridSpanSizeLook(RecyclerView recyclerView) {
        this.mRv = recyclerView;
        // The grid layout manager must already be set on the view; the span count and the prior
        // lookup are captured once, here.
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        mSpanCount = layoutManager.getSpanCount();
        mSpanSizeLook = layoutManager.getSpanSizeLookup();
    }

    @Override
    public int getSpanSize(int position) {
        if (position == EndlessAdapter.VIEW_TYPE_FOOTER ||
                position == EndlessAdapter.VIEW_TYPE_SECTION)
            return mSpanCount;

        RecyclerView.Adapter adapter = mRv.getAdapter();
        // Types are read from the current adapter each time a span size is looked up.
        if (adapter != null && (adapter.getItemViewType(position) == EndlessAdapter.VIEW_TYPE_FOOTER
                || adapter.getItemViewType(position) == EndlessAdapter.VIEW_TYPE_SECTION))
            return mSpanCount;

        return mSpanSizeLook.getSpanSize(position);
    }
}
