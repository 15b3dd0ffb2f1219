/*
 * A DrawerLayout that does not intercept a touch move that is more vertical than horizontal, so
 * vertically scrolling children keep those gestures. Every other event goes to the normal drawer
 * handling.
 */
package com.dorrorel.lib.widgets.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.drawerlayout.widget.DrawerLayout;

public class NoSensitiveDrawerLayout extends DrawerLayout{

    private static final String TAG = "NoSensitiveDrawerLayout";
    /**
     * Recorded on each ACTION_DOWN and used as the reference point for later moves in the same
     * gesture.
     */
    private float mInterceptX;
    private float mInterceptY;

    public NoSensitiveDrawerLayout(Context context) {
        super(context);
    }

    public NoSensitiveDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoSensitiveDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Masking removes the pointer-index bits, so multi-touch actions match the base action
        // constants.
        int action = ev.getAction() & MotionEvent.ACTION_MASK;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mInterceptX = ev.getX();
                mInterceptY = ev.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                float ux = ev.getX();
                float uy = ev.getY();

                float dx = Math.abs(ux - mInterceptX);
                float dy = Math.abs(uy - mInterceptY);

                // Example: down at (100,100), move to (110,140) gives dx 10 and dy 40, so no
                // interception; when dx equals dy the event still goes to super.
                if (dy > dx) {
                    return false;
                }

                break;
            default:
                break;
        }

        // Down events and horizontal moves reach DrawerLayout, so it still sees the start of each
        // gesture.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }
}
