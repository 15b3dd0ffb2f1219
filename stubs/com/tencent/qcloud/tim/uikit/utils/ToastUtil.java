// Stand-in for TUIKit's ToastUtil (com.tencent.qcloud.tim.uikit, not served): toasts on the main thread with
// the kit's application context.
package com.tencent.qcloud.tim.uikit.utils;

import android.widget.Toast;

import com.tencent.qcloud.tim.uikit.TUIKit;

public class ToastUtil {

    public static void toastShortMessage(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void toastLongMessage(String message) {
        show(message, Toast.LENGTH_LONG);
    }

    private static void show(String message, int duration) {
        BackgroundTasks.getInstance().runOnUiThread(() -> Toast.makeText(TUIKit.getAppContext(), message, duration).show());
    }
}
