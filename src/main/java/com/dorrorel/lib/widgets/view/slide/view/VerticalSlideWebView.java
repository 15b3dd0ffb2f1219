package com.dorrorel.lib.widgets.view.slide.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.webkit.WebView;

import com.dorrorel.lib.widgets.view.slide.IVerticalSlideController;

/**
 * Web page of a VerticalSlideLayout: dragged up past its bottom, it flips the layout to the next
 * page.
 */
public class VerticalSlideWebView extends WebView {

    private IVerticalSlideController mController;
    private float mDownY;

    public VerticalSlideWebView(Context context) {
        super(context);
    }

    public VerticalSlideWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSlideWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VerticalSlideWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setIVerticalSlideController(IVerticalSlideController controller) {
        mController = controller;
    }

    /**
     * Height of the whole page in view pixels (content height times the zoom scale), so scrolling
     * to it reaches the end of the page.
     */
    @SuppressWarnings("deprecation")
    public int getTotalHeight() {
        return (int) (getContentHeight() * getScale());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && mController != null
                && mController.isSlideEnable() && !canScrollVertically(1)
                && mDownY - event.getY() > ViewConfiguration.get(getContext()).getScaledPagingTouchSlop()) {
            mController.pageDown();
        }
        return super.onTouchEvent(event);
    }
}
