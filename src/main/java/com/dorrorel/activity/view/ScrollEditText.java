/*
 * Adds nothing to the enroll ScrollEditText it extends; each constructor passes its arguments
 * straight to the superclass.
 */
package com.dorrorel.activity.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 同 com.dorrorel.comp.self.media.enroll.ScrollEditText
 */
public class ScrollEditText extends com.dorrorel.comp.self.media.enroll.ScrollEditText {

    public ScrollEditText(Context context) {
        super(context);
    }

    public ScrollEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
