/*
 * Touch listener that records where each gesture starts by storing the ACTION_DOWN coordinates in
 * xDown and yDown. Those fields are package-visible, so other classes in this package can read
 * them.
 */
package com.dorrorel.holder.utils;

import android.view.MotionEvent;
import android.view.View;

import com.dorrorel.data.entity.BaseFeedEntity;
import com.dorrorel.holder.base.BaseFeedHolder;
import com.dorrorel.holder.listener.BaseFeedListener;

public class BaseFeedTouchlistener implements View.OnTouchListener {

    private BaseFeedHolder holder;

    private BaseFeedListener<BaseFeedEntity> mListener;

    public BaseFeedTouchlistener(BaseFeedListener<BaseFeedEntity> listener) {
        this.mListener = listener;
    }

    boolean isLongClicking = false;

    float xDown;

    float yDown;

    float xUp;

    private float lastX;

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                xDown = motionEvent.getX();
                yDown = motionEvent.getY();
        }
        // Returning false leaves the event unconsumed, so the view's own click and long-click
        // handling still runs.
        return false;
    }
}
