/*
 * Switches between the soft keyboard and a custom keyboard view, using the window's visible frame
 * to tell when the soft keyboard is showing. The owner registers the global layout listener in
 * onResume and removes it in onPause, and onDestroy also drops the held activity. Each layout pass
 * measures the gap below the visible frame. Only a change in visibility is acted on: the custom
 * view's height is set to the keyboard height and the callbacks are told. The show and hide
 * methods either close the soft input and open the custom view, or do the reverse.
 */
package com.calradex.lib.keyboardresizer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import com.dorrorel.lib.widgets.view.vp.expression.ExpressionKeyboard;

/**
 * Watches the soft keyboard through the window's visible frame and switches between it and a custom
 * keyboard view, which takes the soft keyboard's last height so the layout does not jump.
 */
public class KeyboardResizer implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Not final: onResume replaces it with the activity passed in, and onDestroy sets it to null.
     * Every method that needs a window checks it first.
     */
    private Activity mActivity;
    private final View mCustomKeyboard;
    private final KeyboardResizerCallBacks mCallBacks;
    private boolean mSoftInputVisible;
    /**
     * Reused on every layout pass so that no Rect is allocated per callback.
     */
    private final Rect mFrame = new Rect();

    public KeyboardResizer(Activity activity, View customKeyboard, KeyboardResizerCallBacks callBacks) {
        mActivity = activity;
        mCustomKeyboard = customKeyboard;
        mCallBacks = callBacks;
    }

    /**
     * Must be paired with onPause on the same activity. The decor view's observer then holds this
     * listener until it is removed.
     */
    public void onResume(Activity activity) {
        if (activity != null) {
            mActivity = activity;
            activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    public void onPause(Activity activity) {
        if (activity != null) {
            activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    /**
     * After this call, onGlobalLayout, showSoftInput and hideSoftInput return at once, because
     * mActivity is null.
     */
    public void onDestroy(Activity activity) {
        onPause(activity);
        mActivity = null;
    }

    @Override
    public void onGlobalLayout() {
        if (mActivity == null) return;
        View decor = mActivity.getWindow().getDecorView();
        // Fills mFrame with the visible part of the window. The soft keyboard shrinks its bottom
        // edge.
        decor.getWindowVisibleDisplayFrame(mFrame);
        int screenHeight = decor.getRootView().getHeight();
        // The height taken below the visible frame. For example, a root view 2000 px tall with
        // frame bottom 1200 gives 800, which is more than 2000 / 4 = 500, so it counts as a
        // keyboard.
        int keyboardHeight = screenHeight - mFrame.bottom;
        // Less than a quarter of the screen is taken as a navigation bar, not a keyboard.
        boolean visible = keyboardHeight > screenHeight / 4;
        // Only transitions go past this point, so the callbacks fire once per show or hide rather
        // than on every layout pass.
        if (visible == mSoftInputVisible) return;
        mSoftInputVisible = visible;
        // The custom view's height is updated only while the soft keyboard shows, so it keeps the
        // last measured height after the keyboard hides.
        if (visible && mCustomKeyboard != null) {
            ViewGroup.LayoutParams params = mCustomKeyboard.getLayoutParams();
            if (params != null && params.height != keyboardHeight) {
                params.height = keyboardHeight;
                mCustomKeyboard.setLayoutParams(params);
            }
        }
        if (mCallBacks != null) {
            // The height is reported as 0 on hide, even though keyboardHeight holds the leftover
            // gap.
            mCallBacks.onKeyboardVisibilityChanged(visible, visible ? keyboardHeight : 0);
        }
    }

    /**
     * Needs a focused view in the activity; without one, nothing is shown.
     */
    public void showSoftInput() {
        if (mActivity == null) return;
        View focus = mActivity.getCurrentFocus();
        if (focus != null) {
            getInputMethodManager().showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void hideSoftInput() {
        if (mActivity == null) return;
        getInputMethodManager().hideSoftInputFromWindow(mActivity.getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * An ExpressionKeyboard is closed through its own close(). Any other view is just set to GONE,
     * and a null view is ignored.
     */
    public void hideCustomKeyboard() {
        if (mCustomKeyboard instanceof ExpressionKeyboard) {
            ((ExpressionKeyboard) mCustomKeyboard).close();
        } else if (mCustomKeyboard != null) {
            mCustomKeyboard.setVisibility(View.GONE);
        }
    }

    public void hideCustomKeyboardWithSoftInputOpen() {
        hideCustomKeyboard();
        showSoftInput();
    }

    /**
     * The soft input is hidden before the custom view opens, so the two are not shown together.
     */
    public void showCustomKeyboardWithSoftInputClose() {
        hideSoftInput();
        if (mCustomKeyboard instanceof ExpressionKeyboard) {
            ((ExpressionKeyboard) mCustomKeyboard).open();
        } else if (mCustomKeyboard != null) {
            mCustomKeyboard.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads mActivity without a null check, so it relies on the callers' checks above.
     */
    private InputMethodManager getInputMethodManager() {
        return (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
