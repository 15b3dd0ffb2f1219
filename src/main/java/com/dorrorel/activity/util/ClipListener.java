/*
 * Callback run once text has been copied to the clipboard.
 */
package com.dorrorel.activity.util;

/**
 * 文字复制到剪贴板后回调
 */
public interface ClipListener {

    void onClipComplete();
}
