/*
 * ItemTouchHelper callback for the article list that lets items be reordered by long-press drag in
 * all four directions. Swiping stays off. onMove reports every move as accepted, and onSwiped does
 * nothing.
 */
package com.dorrorel.activity.ui.xbb.inter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.ui.xbb.adapter.XbblightArticleAdapter;

public class OnItemCallBackHelper extends ItemTouchHelper.Callback {

    private XbblightArticleAdapter adapter;

    public OnItemCallBackHelper(XbblightArticleAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // Swipe flags are declared, but isItemViewSwipeEnabled returns false, so the helper never
        // starts a swipe and onSwiped is not reached through one.
        int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;

        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {

        return true;
    }


    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {


    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

}
