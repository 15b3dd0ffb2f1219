package com.dorrorel.lib.widgets.view.slide;

/**
 * What a page's scrolling view may ask of its VerticalSlideLayout: flip to the next or previous
 * page once it is dragged past its own end.
 */
public interface IVerticalSlideController {

    int getPage();

    boolean isSlideEnable();

    void pageUp();

    void pageDown();
}
