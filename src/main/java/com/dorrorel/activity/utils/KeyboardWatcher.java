package com.dorrorel.activity.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells its listener when the soft keyboard opens (with its height) and when it closes, from the
 * part of the activity's window that stays visible.
 */
public class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface OnKeyboardToggleListener {
        void onKeyboardShown(int keyboardSize);

        void onKeyboardClosed();
    }

    /**
     * A covered part smaller than this share of the window is taken for bars, not a keyboard.
     */
    private static final float KEYBOARD_MIN_SHARE = 0.15f;

    private View mRootView;
    private OnKeyboardToggleListener mListener;
    private boolean mShown;

    public KeyboardWatcher(Activity activity) {
        mRootView = activity.getWindow().getDecorView().getRootView();
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setListener(OnKeyboardToggleListener listener) {
        mListener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        mRootView.getWindowVisibleDisplayFrame(visible);
        int height = mRootView.getHeight();
        int covered = height - visible.bottom;
        boolean shown = covered > height * KEYBOARD_MIN_SHARE;
        if (shown == mShown || mListener == null) return;
        mShown = shown;
        if (shown) {
            mListener.onKeyboardShown(covered);
        } else {
            mListener.onKeyboardClosed();
        }
    }

    public void destroy() {
        if (mRootView != null) {
            mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            mRootView = null;
        }
        mListener = null;
    }
}
