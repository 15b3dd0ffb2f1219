/*
 * Adds nothing to the widgets library LinksClickableTextView; both constructors forward their
 * arguments unchanged.
 */
package com.dorrorel.activity.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 同 com.dorrorel.lib.widgets.view.LinksClickableTextView
 */
public class LinksClickableTextView extends com.dorrorel.lib.widgets.view.LinksClickableTextView {

    public LinksClickableTextView(Context context) {
        super(context);
    }

    public LinksClickableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
