/*
 * Decides in dispatchTouchEvent, before the pager handles the event, whether a gesture is
 * horizontal enough to force interception. Once it is, onInterceptTouchEvent claims the rest of
 * that gesture.
 */
package com.dorrorel.activity.widget.pager;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class RecyclerViewCompatViewPager extends ViewPager {
    private float mInitialMotionY;
    private boolean intercept;
    private float mTouchScrollSlop;
    private float sx, sy;

    public RecyclerViewCompatViewPager(Context context) {
        super(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        // Distance in pixels the finger must travel before a move counts as a drag.
        mTouchScrollSlop = configuration.getScaledTouchSlop();
    }

    public RecyclerViewCompatViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchScrollSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {


        float y;
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                sx = ev.getX();
                sy = ev.getY();
                mInitialMotionY = ev.getY();
                // Each new gesture starts without forced interception. Once set below, the flag
                // holds until the next ACTION_DOWN.
                intercept = false;
                break;
            case MotionEvent.ACTION_MOVE:
                y = ev.getY();
                float canScrollDistance = Math.abs(mInitialMotionY - y);
                float dx = Math.abs(ev.getX() - sx);
                float dy = Math.abs(ev.getY() - sy);
                // dx and dy are steps since the previous move event, while canScrollDistance is
                // total vertical travel since the down. With a slop of 16 px, a step of dx 5 and
                // dy 2 after 20 px of vertical travel sets the flag.
                if (dx > dy && canScrollDistance > mTouchScrollSlop) {
                    intercept = true;
                }
                sx = ev.getX();
                sy = ev.getY();
                break;
            default:
                break;
        }

        boolean result = false;
        try {
            // Exceptions from the pager's own handling are printed, and the event is then reported
            // as not handled.
            result = super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return intercept ||  super.onInterceptTouchEvent(ev);
    }
}
