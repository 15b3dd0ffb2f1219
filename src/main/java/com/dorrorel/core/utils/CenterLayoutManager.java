/*
 * LinearLayoutManager whose smooth scroll stops with the target item centered in the list rather
 * than at an edge. Only smoothScrollToPosition is changed; layout and instant scrolling stay those
 * of LinearLayoutManager.
 */
package com.dorrorel.core.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * smoothScrollToPosition 时把目标条目滚到列表中间
 */
public class CenterLayoutManager extends LinearLayoutManager {

    public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // Returns the box center minus the view center, and snapPreference is ignored.
                // Example: box 0 to 1000 and view 200 to 300 give 500 - 250 = 250, which shifts
                // the view so its center lands at 500. Integer division rounds halves down.
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            }
        };
        // The scroller searches for this adapter position and centers it once the item is laid
        // out.
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
