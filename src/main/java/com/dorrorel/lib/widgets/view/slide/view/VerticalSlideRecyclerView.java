/*
 * Lets a RecyclerView page of a slide layout send the layout back a page when the user drags down
 * while the list is already at its top. The start Y of each gesture is kept in mDownY and compared
 * on finger lift. The check runs only when a controller has been set and reports slide enabled.
 * Every event still goes to RecyclerView, so normal scrolling and flinging are unchanged.
 */
package com.dorrorel.lib.widgets.view.slide.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.lib.widgets.view.slide.IVerticalSlideController;

/**
 * List page of a VerticalSlideLayout: dragged down past its top, it flips the layout back to the
 * previous page.
 */
public class VerticalSlideRecyclerView extends RecyclerView {

    /**
     * Null until setIVerticalSlideController is called; while it is null, no page flip is
     * attempted.
     */
    private IVerticalSlideController mController;
    /**
     * Y of the last ACTION_DOWN in view coordinates; it is read on ACTION_UP to measure how far
     * the finger moved.
     */
    private float mDownY;

    public VerticalSlideRecyclerView(Context context) {
        super(context);
    }

    public VerticalSlideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSlideRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public IVerticalSlideController getIVerticalSlideController() {
        return mController;
    }

    public void setIVerticalSlideController(IVerticalSlideController controller) {
        mController = controller;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // The down is recorded here as well, because when a child item takes the gesture the
        // list's onTouchEvent may never see ACTION_DOWN.
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = e.getY();
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP && mController != null
                && mController.isSlideEnable() && !canScrollVertically(-1)
                && e.getY() - mDownY > ViewConfiguration.get(getContext()).getScaledPagingTouchSlop()) {
            // Runs only when the list cannot scroll further up and the finger ended lower than it
            // started by more than the paging slop, e.g. with a 20 px slop, down at 100 and up at
            // 130 flips, while up at 115 does not.
            mController.pageUp();
        }
        return super.onTouchEvent(e);
    }
}
