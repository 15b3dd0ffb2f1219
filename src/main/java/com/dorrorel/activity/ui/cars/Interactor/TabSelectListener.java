package com.dorrorel.activity.ui.cars.Interactor;

/**
 * Implemented by pager pages that want to know when their tab becomes the selected one.
 */
public interface TabSelectListener {

    void onTabSelected();
}
