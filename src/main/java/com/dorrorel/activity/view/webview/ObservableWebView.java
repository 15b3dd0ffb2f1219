/*
 * Extends WrappedWebView with two flags saying whether the page counts as being at its top or
 * bottom edge, which the header/footer container reads to decide when a drag should move a bar.
 * The flags are recomputed on every scroll change and whenever the container calls checkCanScroll
 * during a drag.
 */
package com.dorrorel.activity.view.webview;

import android.content.Context;
import android.util.AttributeSet;

import com.dorrorel.lib.widgets.view.webview.WrappedWebView;

public class ObservableWebView extends WrappedWebView {

    /**
     * Named after the finger's direction: a finger moving up scrolls content toward its end, so
     * canScrollVertically(DIRECTION_UP) asks whether more content lies below.
     */
    public static final int DIRECTION_UP = 1;
    public static final int DIRECTION_DOWN = -1;

    private boolean isPositionTop;
    private boolean isPositionBottom;

    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ObservableWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public boolean isPositionTop() {
        return isPositionTop;
    }

    public boolean isPositionBottom() {
        return isPositionBottom;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        checkCanScroll(DIRECTION_DOWN);
    }

    /**
     * Content that fits can't scroll, so the gesture decides: upward counts as bottom, downward as
     * top. Otherwise the edge the content can't pass wins, bottom checked first, and both flags
     * are false in between.
     */
    public void checkCanScroll(int direction) {
        if (isContentRestricted()) {
            if (direction == DIRECTION_UP) {
                isPositionTop = false;
                isPositionBottom = true;
            } else if (direction == DIRECTION_DOWN) {
                isPositionTop = true;
                isPositionBottom = false;
            }
        } else {
            if (!canScrollVertically(DIRECTION_UP)) {
                isPositionTop = false;
                isPositionBottom = true;
            } else if (!canScrollVertically(DIRECTION_DOWN)) {
                isPositionTop = true;
                isPositionBottom = false;
            } else {
                isPositionTop = false;
                isPositionBottom = false;
            }
        }
    }

    public boolean isContentRestricted() {
        return computeVerticalScrollRange() <= getHeight();
    }
}
