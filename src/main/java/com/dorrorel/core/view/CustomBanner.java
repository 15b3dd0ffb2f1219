/*
 * Keeps a horizontally dragged banner from losing its touches to a scrolling parent. On down it
 * asks the parent not to intercept. It gives control back once the finger moves mostly vertically,
 * or when the finger lifts or the gesture is cancelled.
 */
package com.dorrorel.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.youth.banner.Banner;

/**
 * 放在纵向列表中的轮播图：横向拖动时不让父视图拦截触摸
 */
public class CustomBanner extends Banner {

    /**
     * System touch slop in pixels; vertical travel must exceed it before the parent may take over.
     */
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;

    public CustomBanner(Context context) {
        this(context, null);
    }

    public CustomBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                // With a slop of 16, a move of dx 5 and dy 20 hands the gesture to the parent,
                // while dx 30 and dy 20 keeps it in the banner.
                if (dy > mTouchSlop && dy > dx) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // The event always reaches Banner after the request to the parent.
        return super.dispatchTouchEvent(ev);
    }
}
