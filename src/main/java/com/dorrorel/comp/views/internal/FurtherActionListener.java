/*
 * Callbacks from the more-actions panel when font size or image mode changes.
 */
package com.dorrorel.comp.views.internal;

/**
 * 更多操作面板中的字号调节
 */
public interface FurtherActionListener {

    void onFontSizeChanged(int fontSize);

    void onImageModeChanged(int imageMode);
}
