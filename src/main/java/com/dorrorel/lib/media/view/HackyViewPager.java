/*
 * Subclass in the media package of the widgets HackyViewPager, adding only the two constructors
 * that forward to it.
 */
package com.dorrorel.lib.media.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 同 com.dorrorel.lib.widgets.view.vp.HackyViewPager
 */
public class HackyViewPager extends com.dorrorel.lib.widgets.view.vp.HackyViewPager {

    public HackyViewPager(@NonNull Context context) {
        super(context);
    }

    public HackyViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
