package com.dorrorel.activity.ui.cars.comparecar.recycleviewdrag;

/**
 * A row that shows when DragItemTouchHelper picks it up and puts it down.
 */
public interface ViewHolderStatusListener {

    void onItemSelected();

    void onItemUnSelected();
}
