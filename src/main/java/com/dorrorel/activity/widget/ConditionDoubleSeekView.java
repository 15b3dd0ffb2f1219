/*
 * Adds nothing to the view package's ConditionDoubleSeekView; each of the three constructors
 * passes its arguments, default style attribute included, straight to the superclass.
 */
package com.dorrorel.activity.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 同 com.dorrorel.activity.view.ConditionDoubleSeekView
 */
public class ConditionDoubleSeekView extends com.dorrorel.activity.view.ConditionDoubleSeekView {

    public ConditionDoubleSeekView(Context context) {
        super(context);
    }

    public ConditionDoubleSeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConditionDoubleSeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
