/*
 * Changes an activity window's status bar. transparencyBar and setLightStatusBar work through the
 * decor view's system UI visibility flags, the two setStatusBarColor methods paint a solid colour,
 * and getStatusBarHeight reads the system dimension. Each visibility call replaces all flags at
 * once, so whichever runs last decides fullscreen layout and icon shade.
 */
package com.dorrorel.core.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * 状态栏颜色、图标深浅与透明
 */
public class StatusBarUtil {

    /**
     * 状态栏透明，内容延伸到状态栏下面
     */
    public static void transparencyBar(Activity activity) {
        Window window = activity.getWindow();
        // The translucent flag would override the bar colour, and DRAWS_SYSTEM_BAR_BACKGROUNDS is
        // what lets setStatusBarColor take effect, so both are set before the colour.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * @param colorResId 颜色资源 id
     */
    public static void setStatusBarColor(Activity activity, int colorResId) {
        setStatusBarColor2(activity, ContextCompat.getColor(activity, colorResId));
    }

    /**
     * @param color 颜色值
     */
    public static void setStatusBarColor2(Activity activity, int color) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * @param dark        true 时状态栏图标和文字为深色（浅色背景用）
     * @param transparent true 时保留内容延伸到状态栏下面（配合 transparencyBar）
     */
    public static void setLightStatusBar(Activity activity, boolean dark, boolean transparent) {
        if (activity == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // Flags are built from zero. For example, dark true with transparent false yields only
        // LIGHT_STATUS_BAR and drops any fullscreen layout set earlier.
        int flags = transparent
                ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                : 0;
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system has no such dimension, and the height then falls
        // back to 0 pixels.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
