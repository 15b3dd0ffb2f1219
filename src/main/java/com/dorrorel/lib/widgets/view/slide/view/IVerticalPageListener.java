package com.dorrorel.lib.widgets.view.slide.view;

/**
 * Told by VerticalSlideLayout when it flips from one page to another.
 */
public interface IVerticalPageListener {

    void onPageUp(int currentPage, int futurePage);

    void onPageDown(int currentPage, int futurePage);
}
