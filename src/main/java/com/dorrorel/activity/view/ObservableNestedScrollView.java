/*
 * A nested scroll view that reports its scroll state to registered listeners: idle, dragging or
 * fling. Touch moves and finger-driven nested-scroll starts report dragging, fling reports fling,
 * and nested-scroll stops report idle. dispatchStateScroll drops repeats, so listeners hear each
 * change once.
 */
package com.dorrorel.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.IntDef;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class ObservableNestedScrollView extends NestedScrollView {
    private static final String TAG = ObservableNestedScrollView.class.getSimpleName();

    public static final int SCROLL_STATE_IDLE = 0;// 空闲状态
    public static final int SCROLL_STATE_DRAGGING = 1;// 用户手指正在拖动
    public static final int SCROLL_STATE_FLING = 2;// 手指抬起后的惯性滚动

    @IntDef(value = {
            SCROLL_STATE_IDLE,
            SCROLL_STATE_DRAGGING,
            SCROLL_STATE_FLING
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
    }

    private int mState = SCROLL_STATE_IDLE;
    /**
     * True from the first move until the finger lifts or the gesture is cancelled; it lets
     * startNestedScroll tell a finger drag from a scroll started in code.
     */
    private boolean mFingerDetected = false;
    private List<OnScrollStateChangedListener> mListeners = new ArrayList<>();

    public interface OnScrollStateChangedListener {
        void onScrollStateChanged(@State int state);
    }

    public ObservableNestedScrollView(Context context) {
        super(context);
    }

    public ObservableNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addOnScrollStateChangedListener(OnScrollStateChangedListener listener) {
        // Duplicates are skipped by equals, so a listener added twice is still called only once
        // per change.
        if (!mListeners.contains(listener)) mListeners.add(listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Masking strips the pointer index so the action can be compared with the plain constants.
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                mFingerDetected = true;
                if (mState != SCROLL_STATE_DRAGGING) {
                    dispatchStateScroll(SCROLL_STATE_DRAGGING);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mFingerDetected = false;
                break;
        }
        // State tracking never consumes the event; the scrolling itself is left to the superclass.
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        if (mFingerDetected) {
            // Without a finger on the screen, a nested scroll start leaves the state unchanged.
            dispatchStateScroll(SCROLL_STATE_DRAGGING);
        }
        return super.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        super.stopNestedScroll();
        // The untyped stop always reports idle.
        dispatchStateScroll(SCROLL_STATE_IDLE);
    }

    @Override
    public void stopNestedScroll(int type) {
        super.stopNestedScroll(type);
        // A touch stop that hands over to a fling keeps the fling state until the fling ends.
        if (type == ViewCompat.TYPE_NON_TOUCH || mState != SCROLL_STATE_FLING) {
            dispatchStateScroll(SCROLL_STATE_IDLE);
        }
    }

    @Override
    public void fling(int velocityY) {
        super.fling(velocityY);
        // Reported after super.fling has started the fling; the non-touch stop that ends the fling
        // later reports idle.
        dispatchStateScroll(SCROLL_STATE_FLING);
    }

    private void dispatchStateScroll(int state) {
        // Only a real change updates mState and notifies the listeners, in the order they were
        // added; null entries are skipped.
        if (mState != state) {
            mState = state;
            for (OnScrollStateChangedListener listener : mListeners) {
                if (listener != null) listener.onScrollStateChanged(state);
            }
        }
    }
}
