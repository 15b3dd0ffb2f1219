/*
 * Adds nothing to the widgets library ViewPagerIndicator; both constructors forward their
 * arguments unchanged.
 */
package com.dorrorel.activity.view.vp;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 同 com.dorrorel.lib.widgets.view.vp.ViewPagerIndicator
 */
public class ViewPagerIndicator extends com.dorrorel.lib.widgets.view.vp.ViewPagerIndicator {

    public ViewPagerIndicator(Context context) {
        super(context);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
