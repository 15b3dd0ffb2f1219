/*
 * Manages one message bar, inflated once from a layout and then added to or removed from a
 * container. show writes the text into the snackMessage TextView and adds the view only when it
 * has no parent. clear removes it only while it sits in this container. Both report the bar's
 * height to the visibility listener. The text survives recreation through onSaveInstanceState and
 * onRestoreInstanceState, and is saved only while the bar is shown.
 */
package com.dorrorel.activity.widget.snackbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorrorel.activity.R;

/**
 * A message bar inflated from a layout into a container, at its top or bottom edge. The layout
 * holds a TextView with the id snackMessage; SnackUtil times how long the bar stays.
 */
public class SnackBar {

    /**
     * Bundle key under which the shown message text is saved.
     */
    private static final String KEY_MESSAGE = "message";

    public enum Style {
        DEFAULT
    }

    public interface OnVisibilityChangeListener {

        void onShow(int height);

        void onHide(int height);
    }

    private final ViewGroup mContainer;
    private View mContainerView;
    private OnVisibilityChangeListener mOnVisibilityChangeListener;

    public SnackBar(Context context, ViewGroup container, int layoutResId, SnackGravity gravity) {
        mContainer = container;
        // Inflated against the container without attaching, so the layout params match the
        // container's type while show decides when the bar enters.
        mContainerView = LayoutInflater.from(context).inflate(layoutResId, container, false);
        ViewGroup.LayoutParams lp = mContainerView.getLayoutParams();
        // Gravity is set only for FrameLayout params; other containers keep the placement the
        // layout gives.
        if (lp instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) lp).gravity = gravity == SnackGravity.TOP ? Gravity.TOP : Gravity.BOTTOM;
        }
    }

    public View getContainerView() {
        return mContainerView;
    }

    public void setBackgroundResId(int resId) {
        mContainerView.setBackgroundResource(resId);
    }

    public void setBackgroundColor(int color) {
        mContainerView.setBackgroundColor(color);
    }

    public void setBackground(Drawable drawable) {
        mContainerView.setBackground(drawable);
    }

    public void setOnVisibilityChangeListener(OnVisibilityChangeListener onVisibilityChangeListener) {
        mOnVisibilityChangeListener = onVisibilityChangeListener;
    }

    /**
     * Shows the message; action text, style and duration are taken as given (SnackUtil hides the
     * bar itself).
     */
    public void show(String message, String action, Style style, short duration) {
        TextView textView = (TextView) mContainerView.findViewById(R.id.snackMessage);
        if (textView != null) {
            textView.setText(message);
        }
        // Calling show while the bar is already shown only changes the text, and the listener is
        // not told again.
        if (mContainer != null && mContainerView.getParent() == null) {
            mContainer.addView(mContainerView);
            if (mOnVisibilityChangeListener != null) {
                mOnVisibilityChangeListener.onShow(mContainerView.getHeight());
            }
        }
    }

    public void clear() {
        clear(true);
    }

    public void clear(boolean animate) {
        // Does nothing when the bar is hidden or sits in some other parent.
        if (mContainerView != null && mContainerView.getParent() == mContainer && mContainer != null) {
            mContainer.removeView(mContainerView);
            if (mOnVisibilityChangeListener != null) {
                mOnVisibilityChangeListener.onHide(mContainerView.getHeight());
            }
        }
    }

    public Bundle onSaveInstanceState() {
        Bundle bundle = new Bundle();
        TextView textView = mContainerView == null ? null : (TextView) mContainerView.findViewById(R.id.snackMessage);
        // Nothing is saved while the bar is hidden, so a restore then leaves the text as it is.
        if (textView != null && mContainerView.getParent() != null) {
            bundle.putString(KEY_MESSAGE, String.valueOf(textView.getText()));
        }
        return bundle;
    }

    public void onRestoreInstanceState(Bundle state) {
        TextView textView = (TextView) mContainerView.findViewById(R.id.snackMessage);
        // A bundle without the key leaves the layout's own text.
        if (state != null && textView != null && state.getString(KEY_MESSAGE) != null) {
            textView.setText(state.getString(KEY_MESSAGE));
        }
    }

    public void destroy() {
        clear(false);
        // After this, later show or clear calls notify no listener.
        mOnVisibilityChangeListener = null;
    }
}
