package com.calradex.lib.keyboardresizer;

/**
 * Told when the soft keyboard shows or hides.
 */
public interface KeyboardResizerCallBacks {

    /**
     * @param visible        true when the soft keyboard is showing
     * @param keyboardHeight height of the soft keyboard in pixels, 0 when hidden
     */
    void onKeyboardVisibilityChanged(boolean visible, int keyboardHeight);
}
