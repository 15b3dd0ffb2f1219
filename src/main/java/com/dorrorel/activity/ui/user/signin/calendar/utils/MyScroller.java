/*
 * Android Scroller that runs every scroll for one adjustable length, 1500 ms unless changed,
 * whatever duration callers pass; both startScroll overloads feed the stored field to the parent.
 */
package com.dorrorel.activity.ui.user.signin.calendar.utils;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class MyScroller extends Scroller {
    //切换Page的动画时长
    public int duration = 1500;

    public MyScroller(Context context) {
        super(context);
    }

    public MyScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public MyScroller(Context context, Interpolator interpolator, boolean flywheel) {
        super(context, interpolator, flywheel);
    }

    public int getmDuration() {
        return duration;
    }

    /**
     * Only scrolls started afterwards use the new length, because the field is read just when
     * startScroll begins.
     */
    public void setmDuration(int time) {
        duration = time;
    }

    /**
     * The parameter shadows the field, so the this qualifier is what selects the stored length.
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        //忽略传入的duration，统一使用设置的时长。
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    /**
     * Passing the field is redundant, since the five-argument override discards its last argument.
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        //使用设置的时长。
        startScroll(startX, startY, dx, dy, duration);
    }

}
