package com.dorrorel.comp.self.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * An in-page popup panel (the field and card-type pickers of the enroll form): it starts closed,
 * show() opens it and dismiss() closes it again.
 */
public class SeleMediaPopupView extends FrameLayout {

    public SeleMediaPopupView(Context context) {
        this(context, null);
    }

    public SeleMediaPopupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeleMediaPopupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(View.GONE);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void dismiss() {
        setVisibility(View.GONE);
    }

    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }
}
