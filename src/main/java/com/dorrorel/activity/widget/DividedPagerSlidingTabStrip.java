/*
 * Adds to the tab strip 1-pixel translucent dividers between tabs, drawn by the tab container's
 * own divider support and on by default. It also lets the side padding of the tabs be turned off.
 */
package com.dorrorel.activity.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Tab strip that can show dividers between the tabs and drop the side padding of the tab texts.
 */
public class DividedPagerSlidingTabStrip extends PagerSlidingTabStrip {

    public DividedPagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public DividedPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable divider = new GradientDrawable();
        divider.setColor(0x33000000);
        divider.setSize(1, 1);
        mTabsContainer.setDividerDrawable(divider);
        setDividerEnable(true);
    }

    public void setDividerEnable(boolean enable) {
        mTabsContainer.setShowDividers(enable ? LinearLayout.SHOW_DIVIDER_MIDDLE : LinearLayout.SHOW_DIVIDER_NONE);
    }

    public void setTextWithPadding(boolean withPadding) {
        // Padding reaches tabs only when they are built, so the tabs are rebuilt. With padding on
        // it is 12dp, the same as the superclass default.
        mTabPadding = withPadding ? (int) (12 * getResources().getDisplayMetrics().density) : 0;
        notifyDataSetChanged();
    }
}
