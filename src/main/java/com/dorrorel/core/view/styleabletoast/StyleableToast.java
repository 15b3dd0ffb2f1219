/*
 * Wraps a platform Toast built through makeText, so callers can choose its screen gravity before
 * calling show.
 */
package com.dorrorel.core.view.styleabletoast;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示条：可指定显示位置的 Toast
 */
public class StyleableToast {

    private final Toast mToast;

    private StyleableToast(Toast toast) {
        mToast = toast;
    }

    /**
     * Keeps the platform's default toast position.
     */
    public static StyleableToast makeText(Context context, String text, int duration) {
        return new StyleableToast(Toast.makeText(context, text, duration));
    }

    /**
     * @param gravity Gravity 常量，如 Gravity.CENTER
     */
    public static StyleableToast makeText(Context context, String text, int gravity, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        // Zero x and y offsets place the toast exactly at the gravity's anchor.
        toast.setGravity(gravity, 0, 0);
        return new StyleableToast(toast);
    }

    public void show() {
        mToast.show();
    }
}
