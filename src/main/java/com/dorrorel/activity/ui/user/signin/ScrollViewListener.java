package com.dorrorel.activity.ui.user.signin;

/**
 * Scroll changes of an ObservableScrollView.
 */
public interface ScrollViewListener {

    void onScrollChanged(ObservableScrollView who, int l, int t, int oldl, int oldt);
}
