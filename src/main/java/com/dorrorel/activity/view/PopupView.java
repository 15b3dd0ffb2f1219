/*
 * A FrameLayout that starts hidden and switches between GONE and VISIBLE with a short fade. It
 * tells the listener each time the visibility actually changes. show and dismiss return early when
 * the view is already in the target state, so the listener never hears the same state twice in a
 * row.
 */
package com.dorrorel.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

/**
 * 布局中预先放好的弹出层：show 淡入显示，dismiss 淡出隐藏，显示状态变化时通知 Listener
 */
public class PopupView extends FrameLayout {

    private static final long DURATION = 200;

    public interface Listener {
        void onDisplay(boolean display);
    }

    private Listener mListener;

    public PopupView(Context context) {
        super(context);
        // Each constructor hides the view after super has applied the layout attributes, so the
        // popup stays hidden until show is called.
        setVisibility(GONE);
    }

    public PopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public PopupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        setVisibility(VISIBLE);
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(DURATION);
        startAnimation(animation);
        if (mListener != null) {
            mListener.onDisplay(true);
        }
    }

    public void dismiss() {
        dismiss(true);
    }

    /**
     * @param animate false 时立即隐藏
     */
    public void dismiss(boolean animate) {
        if (!isShowing()) {
            return;
        }
        // Cancels a fade-in that is still running before the dismiss takes effect.
        clearAnimation();
        if (animate) {
            Animation animation = new AlphaAnimation(1f, 0f);
            animation.setDuration(DURATION);
            startAnimation(animation);
        }
        // Visibility and the listener change at once, without waiting for the fade-out, so
        // isShowing is false immediately.
        setVisibility(GONE);
        if (mListener != null) {
            mListener.onDisplay(false);
        }
    }
}
