/*
 * Adds nothing to the widgets library LoopViewPager; both constructors pass their arguments
 * straight to the superclass.
 */
package com.dorrorel.activity.view.vp;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 同 com.dorrorel.lib.widgets.view.vp.LoopViewPager
 */
public class LoopViewPager extends com.dorrorel.lib.widgets.view.vp.LoopViewPager {

    public LoopViewPager(@NonNull Context context) {
        super(context);
    }

    public LoopViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
