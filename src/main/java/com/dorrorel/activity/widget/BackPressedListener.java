/*
 * Single-method callback for back-key presses that returns a boolean to its caller.
 */
package com.dorrorel.activity.widget;

/**
 * 返回键事件监听
 */
public interface BackPressedListener {
    boolean onBackPressed();
}
