/*
 * Callbacks a WheelView fires when scrolling starts and finishes.
 */
package com.dorrorel.core.view.tagerview;

public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);

}
