/*
 * Keeps the tallest height seen and compares each new height against it. A drop of more than a
 * quarter of the screen height counts as the keyboard shown. The listener hears only real changes
 * of state.
 */
package com.dorrorel.activity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 根据自身高度的变化判断软键盘的弹出与收起（窗口需 adjustResize），
 * 状态变化时回调 {@link KeyBoardStateChangeListener}。
 */
public class KeyboardRelativeLayout extends RelativeLayout {

    /** 尚未判断 */
    public static final int KEYBOARD_STATE_INIT = 1;
    /** 软键盘收起 */
    public static final int KEYBOARD_STATE_HIDE = 2;
    /** 软键盘弹出 */
    public static final int KEYBOARD_STATE_SHOW = 3;

    /**
     * Tallest height seen so far, taken as the height with the keyboard hidden.
     */
    private int mMaxHeight;
    private int mState = KEYBOARD_STATE_INIT;
    private KeyBoardStateChangeListener mListener;

    public KeyboardRelativeLayout(Context context) {
        super(context);
    }

    public KeyboardRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnKeyboardStateChangeListener(KeyBoardStateChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (h > mMaxHeight) {
            mMaxHeight = h;
        }
        // 高度比最大高度少了屏幕的四分之一以上，视为软键盘弹出
        int threshold = getResources().getDisplayMetrics().heightPixels / 4;
        // Example: a 2000-pixel screen gives threshold 500. With max 1800, a height of 1200 is a
        // drop of 600, so shown; 1500 is a drop of 300, so hidden.
        int state = mMaxHeight - h > threshold ? KEYBOARD_STATE_SHOW : KEYBOARD_STATE_HIDE;
        // The first layout comes from height 0 and would report hidden at once; skipping it means
        // the listener hears only later changes.
        if (oldh == 0 && state == KEYBOARD_STATE_HIDE) {
            return;
        }
        // Repeated resizes in the same state stay silent.
        if (state != mState) {
            mState = state;
            if (mListener != null) {
                mListener.onKeyBoardChangListener(state);
            }
        }
    }

    public interface KeyBoardStateChangeListener {
        /**
         * @param state {@link #KEYBOARD_STATE_HIDE} 或 {@link #KEYBOARD_STATE_SHOW}
         */
        void onKeyBoardChangListener(int state);
    }
}
