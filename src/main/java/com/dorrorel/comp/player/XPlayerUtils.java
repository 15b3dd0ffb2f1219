/*
 * Static helpers for the player. needShowNetworkTip is the only shared state, a process-wide flag
 * that any caller may read or clear. The time, size and Context helpers do not depend on each
 * other, except that setRequestedOrientation builds on scanForActivity.
 */
package com.dorrorel.comp.player;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Formatter;
import java.util.Locale;

/**
 * 播放器公用方法: 时间格式, 尺寸换算, 由 Context 找到所在的 Activity
 */
public class XPlayerUtils {

    /**
     * 移动网络下播放前是否还要提示流量, 用户同意继续播放后置为 false
     */
    public static boolean needShowNetworkTip = true;

    /**
     * 毫秒转为 mm:ss, 超过一小时为 h:mm:ss
     */
    public static String stringForTime(long timeMs) {
        // Zero, negative values and anything from a full day up all show "00:00".
        if (timeMs <= 0 || timeMs >= 24 * 60 * 60 * 1000) {
            return "00:00";
        }
        long totalSeconds = timeMs / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        // For example, 3,725,000 ms is 3725 s, shown as 1:02:05, while 65,000 ms is shown as
        // 01:05.
        long hours = totalSeconds / 3600;
        Formatter formatter = new Formatter(new StringBuilder(), Locale.getDefault());
        if (hours > 0) {
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        }
        return formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * 广告剩余时间(毫秒)转为秒数
     */
    public static String stringForAdTime(long timeMs) {
        // Rounds up to whole seconds: 1 ms gives "1", 1000 gives "1", 1001 gives "2".
        return timeMs <= 0 ? "0" : String.valueOf((timeMs + 999) / 1000);
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5
        // + 0.5, so 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static Activity scanForActivity(Context context) {
        if (context == null) return null;
        if (context instanceof Activity) return (Activity) context;
        // Unwraps base contexts until an Activity turns up; a context that is neither an Activity
        // nor a wrapper gives null.
        if (context instanceof ContextWrapper) return scanForActivity(((ContextWrapper) context).getBaseContext());
        return null;
    }

    public static AppCompatActivity getAppCompActivity(Context context) {
        if (context == null) return null;
        if (context instanceof AppCompatActivity) return (AppCompatActivity) context;
        // Same walk as scanForActivity, but it stops only at an AppCompatActivity, so a plain
        // Activity at the bottom gives null.
        if (context instanceof ContextWrapper) return getAppCompActivity(((ContextWrapper) context).getBaseContext());
        return null;
    }

    public static void setRequestedOrientation(Context context, int orientation) {
        Activity activity = scanForActivity(context);
        // When no Activity is found, the call has no effect.
        if (activity != null) {
            activity.setRequestedOrientation(orientation);
        }
    }

    public static void showToast(Context context, String msg, boolean isLong) {
        // A null context, or a null or empty message, shows nothing.
        if (context == null || TextUtils.isEmpty(msg)) return;
        Toast.makeText(context, msg, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
