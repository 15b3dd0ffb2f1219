/*
 * Applies a status bar style in one call. It makes the bar transparent first when asked, then sets
 * the icon shade, because setLightStatusBar overwrites the visibility flags that transparencyBar
 * sets.
 */
package com.dorrorel.core.utils;

import android.app.Activity;

/**
 * 标题栏/状态栏样式
 */
public class TitleBarUtils {

    /**
     * @param dark        状态栏图标是否深色
     * @param transparent 内容是否延伸到状态栏下面
     */
    public static void setStatusBar(Activity activity, boolean dark, boolean transparent) {
        if (transparent) {
            StatusBarUtil.transparencyBar(activity);
        }
        StatusBarUtil.setLightStatusBar(activity, dark, transparent);
    }
}
