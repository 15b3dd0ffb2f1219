/*
 * Shows and hides an in-layout panel by switching its visibility between VISIBLE and GONE. The
 * constructors start it GONE, show makes it visible, and dismiss hides it and then notifies the
 * registered listener.
 */
package com.calradex.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Drop-down panel laid out in the page: hidden until show(), and dismiss() hides it again and tells
 * the OnDismissListener.
 */
public class PopupMenu extends FrameLayout {

    public interface OnDismissListener {
        void onDismiss();
    }

    private OnDismissListener mOnDismissListener;

    public PopupMenu(Context context) {
        this(context, null);
    }

    public PopupMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PopupMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
    }

    public void setOnDismissListener(OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void dismiss() {
        // Returning early when the panel is already hidden means the listener fires once per show
        // and dismiss cycle, not on every dismiss call.
        if (!isShowing()) return;
        setVisibility(GONE);
        if (mOnDismissListener != null) mOnDismissListener.onDismiss();
    }
}
