/*
 * Drives drag-to-reorder for a RecyclerView through ItemTouchHelper, with swiping switched off.
 * When the adapter implements IDragItem and reports isContainAdd false, every item may move;
 * otherwise the item at the last adapter position is held in place and not drawn as dragged. Each
 * accepted move is passed to mIDragItem, which is asked to refresh its data once the drop ends,
 * and holders implementing ViewHolderStatusListener are told when they are picked up and released.
 */
package com.dorrorel.activity.ui.cars.comparecar.recycleviewdrag;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class DragItemTouchHelper extends ItemTouchHelper.Callback {
    private IDragItem mIDragItem;

    public DragItemTouchHelper(IDragItem mIDragItem) {
        this.mIDragItem = mIDragItem;
    }

    public void setIDragItem(IDragItem mIDragItem) {
        this.mIDragItem = mIDragItem;
    }


    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The first argument sets drag directions and the second sets swipe directions; swiping
        // never starts because isItemViewSwipeEnabled returns false.
        return makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, ItemTouchHelper.UP | ItemTouchHelper.DOWN);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        if (recyclerView.getAdapter() instanceof IDragItem) {
            if (!((IDragItem) recyclerView.getAdapter()).isContainAdd()) {
                return true;
            }
        }
        // Neither end of a move may be the last position: with 4 items, moving 1 to 2 is allowed,
        // but 1 to 3 or 3 to 1 is rejected.
        if (target.getAdapterPosition() != recyclerView.getAdapter().getItemCount() - 1
                && source.getAdapterPosition() != recyclerView.getAdapter().getItemCount() - 1) {
            return true;
        }
        return false;
    }

    @Override
    public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y) {
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
        if (mIDragItem != null) {
            // Runs only after onMove returned true, and passes the holders' current adapter
            // positions so the listener can reorder its data.
            mIDragItem.onItemDragged(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        //        当ViewHolder是ViewHolderStatusListener时，调用它的onItemSelected方法
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof ViewHolderStatusListener) {
                ViewHolderStatusListener itemViewHolder = (ViewHolderStatusListener) viewHolder;
                itemViewHolder.onItemSelected();
            }
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof  ViewHolderStatusListener){
            ViewHolderStatusListener viewHolderStatusListener = (ViewHolderStatusListener) viewHolder;
            viewHolderStatusListener.onItemUnSelected();
        }
        // The release callback comes before super resets the view's drag offsets, and
        // onRefreshData runs once per finished gesture.
        super.clearView(recyclerView, viewHolder);
        if (mIDragItem != null){
            mIDragItem.onRefreshData();
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // && binds tighter than ||, so drawing proceeds when the adapter allows all moves or the
        // holder is not last; the fixed last item keeps its place on screen.
        if (recyclerView.getAdapter() instanceof IDragItem && !((IDragItem) recyclerView.getAdapter()).isContainAdd()
                || viewHolder.getAdapterPosition() != recyclerView.getAdapter().getItemCount() - 1) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (recyclerView.getAdapter() instanceof IDragItem && !((IDragItem) recyclerView.getAdapter()).isContainAdd()
                || viewHolder.getAdapterPosition() != recyclerView.getAdapter().getItemCount() - 1) {
            super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }
    private final int LIMIT = 10;

}
