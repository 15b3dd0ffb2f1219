/*
 * Watches touches on a RecyclerView without consuming them, and reports double taps and horizontal
 * flings on its items. onInterceptTouchEvent records the view and the child under each event, then
 * feeds the event to a GestureDetector. The detector's callbacks use those fields to pass the
 * child and its adapter position to the listener.
 */
package com.dorrorel.lib.widgets.view.recyclerview;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 该类为RecyclerView的Item添加手势监听
 */
public class RecyclerItemGestureListener implements RecyclerView.OnItemTouchListener {

    /**
     * 为RecyclerView.Item提供监听手势的接口
     */
    public interface OnItemGestureListener {

        void onDoubleTap(View view, int position);

        void onSingleTapConfirmed(View view, int position);

        void onFlingLeft(View view, int position);

        void onFlingRight(View view, int position);

    }

    private OnItemGestureListener mListener;

    public RecyclerItemGestureListener(Context context, OnItemGestureListener listener) {
        mListener = listener;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return super.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // childView is null over empty space, and then nothing is reported.
                if (childView != null && mListener != null) {
                    mListener.onDoubleTap(childView, touchView.getChildAdapterPosition(childView));
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                float x = e2.getX() - e1.getX();
                float y = e2.getY() - e1.getY();

                // FLING_MIN_VELOCITY also serves as a pixel margin: the horizontal travel must
                // beat the vertical by 100. For example, dx -300 and dy 50 give 300 >= 150. That
                // 300-pixel leftward move passes 200, so with speed over 100 it is a left fling.
                if (Math.abs(x) >= Math.abs(y) + FLING_MIN_VELOCITY) {
                    if ((e1.getX() - e2.getX() > FLING_MIN_DISTANCE) && (Math.abs(velocityX) > FLING_MIN_VELOCITY)) {
                        // Fling left
                        if (childView != null && mListener != null) {
                            mListener.onFlingLeft(childView, touchView.getChildAdapterPosition(childView));
                        }
                        // true is returned for a recognized fling even when no child or listener
                        // received it.
                        return true;
                    } else if ((e2.getX() - e1.getX() > FLING_MIN_DISTANCE) && (Math.abs(velocityX) > FLING_MIN_VELOCITY)) {
                        // Fling right
                        if (childView != null && mListener != null) {
                            mListener.onFlingRight(childView, touchView.getChildAdapterPosition(childView));
                        }
                        return true;
                    }
                }
                return super.onFling(e1, e2, velocityX, velocityY);
            }
        });
    }


    private GestureDetector mGestureDetector;
    private RecyclerView touchView;
    /**
     * Reset on every event, so a fling reports the child under the release point rather than where
     * it began.
     */
    private View childView;
    private final static int FLING_MIN_DISTANCE = 200;
    private final static int FLING_MIN_VELOCITY = 100;

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        touchView = rv;
        childView = rv.findChildViewUnder(e.getX(), e.getY());
        mGestureDetector.onTouchEvent(e);
        // Returning false leaves scrolling and clicks to the RecyclerView, so onTouchEvent below
        // is never called.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
