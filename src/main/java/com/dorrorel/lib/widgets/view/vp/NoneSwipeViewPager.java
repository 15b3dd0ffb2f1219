/*
 * Turns off all touch paging: the pager never intercepts and never consumes touch events, so only
 * code can change the page.
 */
package com.dorrorel.lib.widgets.view.vp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * 不能手势滑动翻页的 ViewPager，只能通过 setCurrentItem 切换
 */
public class NoneSwipeViewPager extends ViewPager {

    public NoneSwipeViewPager(@NonNull Context context) {
        super(context);
    }

    public NoneSwipeViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepting leaves every touch to the child pages, so the pager's own drag never
        // starts.
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false leaves the event unconsumed, so it returns to the parent instead of
        // moving the pager.
        return false;
    }
}
