package com.dorrorel.activity.ui.cars.comparecar.recycleviewdrag;

/**
 * An adapter whose items can be reordered by DragItemTouchHelper.
 */
public interface IDragItem {

    void onItemDragged(int fromPosition, int toPosition);

    void onRefreshData();

    /** True when the last item is the "add" slot, which can't be moved. */
    boolean isContainAdd();
}
