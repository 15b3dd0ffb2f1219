package com.dorrorel.activity.ui.cars.comparecar.recycleviewdrag;

/**
 * Told when a car column of the compare header was dragged to another place.
 */
public interface DragItemListener {

    void onDragged(int from, int to);

    void onRefreshData();
}
