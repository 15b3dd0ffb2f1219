package com.dorrorel.activity.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts a gap of the given width between the pictures of a horizontal row (none before the first).
 */
public class CarEasilyFindImageItemDivider extends RecyclerView.ItemDecoration {

    private final int mSpace;

    public CarEasilyFindImageItemDivider(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = parent.getChildAdapterPosition(view) == 0 ? 0 : mSpace;
    }
}
