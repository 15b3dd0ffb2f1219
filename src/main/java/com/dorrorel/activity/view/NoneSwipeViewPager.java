/*
 * Extends the library NoneSwipeViewPager of the same name without changes; both constructors only
 * forward to the parent, giving layouts a class in this package.
 */
package com.dorrorel.activity.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 同 com.dorrorel.lib.widgets.view.vp.NoneSwipeViewPager
 */
public class NoneSwipeViewPager extends com.dorrorel.lib.widgets.view.vp.NoneSwipeViewPager {

    public NoneSwipeViewPager(@NonNull Context context) {
        super(context);
    }

    public NoneSwipeViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
