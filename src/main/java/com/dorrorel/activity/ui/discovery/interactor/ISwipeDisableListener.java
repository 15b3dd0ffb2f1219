package com.dorrorel.activity.ui.discovery.interactor;

/**
 * Marks a fragment whose host turns swipe-back off while it is shown.
 */
public interface ISwipeDisableListener {
}
