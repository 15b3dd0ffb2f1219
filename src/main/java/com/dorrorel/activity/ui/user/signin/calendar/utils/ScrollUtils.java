/*
 * Replaces a ViewPager's private scroller, by reflection, with a MyScroller that runs on a quintic
 * ease-out curve, then passes it the requested duration. If the field cannot be found or set, the
 * stack trace is printed and the pager keeps its own scroller.
 */
package com.dorrorel.activity.ui.user.signin.calendar.utils;

import android.view.animation.Interpolator;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class ScrollUtils {

    private static final Interpolator sInterpolator = new Interpolator() {
        @Override
        public float getInterpolation(float t) {
            // Shifting t into [-1, 0] makes (t-1)^5+1 rise fast and flatten near the end: t=0
            // gives 0, t=0.5 gives 0.96875 and t=1 gives 1.
            t -= 1.0f;
            return t * t * t * t * t + 1.0f;
        }
    };

    public static void setViewPagerScrollSpeed(ViewPager viewPager, int mDuration) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            MyScroller mScroller = new MyScroller(viewPager.getContext(), sInterpolator);
            field.set(viewPager, mScroller);
            mScroller.setmDuration(mDuration);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
