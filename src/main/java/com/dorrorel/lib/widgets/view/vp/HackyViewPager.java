/*
 * Runs ViewPager's touch handling unchanged, except that an IllegalArgumentException thrown by it
 * is caught and the event is reported as not handled.
 */
package com.dorrorel.lib.widgets.view.vp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * 用于图片缩放浏览的 ViewPager：子视图多点缩放时 ViewPager 可能抛出 pointerIndex 越界，这里吞掉该异常
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(@NonNull Context context) {
        super(context);
    }

    public HackyViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // False here means the pager does not take over the gesture, so the event stays with
            // the child view.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // False tells the parent that this event was not consumed; the gesture goes on from
            // the next event.
            return false;
        }
    }
}
