package com.dorrorel.activity.widget.amazinglistview;

/**
 * Amazing ListView Scroll Listener
 */
public interface AmazingListViewScrollListener {

    /**
     * Despite the query-like name this is a void callback that carries no scroll state.
     */
    void isScrolling();
}
