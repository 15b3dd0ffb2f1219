/*
 * Exposes the activity-module PopupView under the comp.views package; each of the three
 * constructors only passes its arguments to the matching superclass constructor.
 */
package com.dorrorel.comp.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 同 com.dorrorel.activity.view.PopupView
 */
public class PopupView extends com.dorrorel.activity.view.PopupView {

    public PopupView(Context context) {
        super(context);
    }

    public PopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PopupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
