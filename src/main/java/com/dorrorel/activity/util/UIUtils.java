/*
 * Gathers static view helpers: size conversion, status and navigation bar control, soft keyboard,
 * snackbar and toast messages, text colouring and progress bar tinting. Most deprecated methods
 * forward to Kotlin extension functions and ignore their Context argument. Toasts are shown
 * through StyleableToast on the application context, so they can be called without an activity.
 * Every toast overload funnels into the three-argument String form.
 */
package com.dorrorel.activity.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.snackbar.Snackbar;
import com.dorrorel.basic.ext.ContextExtensionKt;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.basic.ext.UIExtensionKt;
import com.dorrorel.basic.ext.ViewExtensionKt;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.utils.UIUtilsKt;
import com.dorrorel.core.view.styleabletoast.StyleableToast;
import com.dorrorel.lib.images.UtilsKt;

import java.lang.reflect.Method;

public class UIUtils {

    /**
     * The context argument is unused; the conversion relies on the extension function alone.
     */
    @Deprecated
    public static int dip2px(Context context, float dpValue) {
        return DimenExtensionKt.dp2px(dpValue);
    }

    @Deprecated
    public static int px2dip(Context context, float pxValue) {
        return DimenExtensionKt.px2dp(pxValue);
    }

    @Deprecated
    public static int sp2px(Context context, float spValue) {
        return DimenExtensionKt.sp2px(spValue);
    }


    /**
     * Does nothing below Lollipop. The FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag must be set for the
     * window to paint the status bar with the given colour.
     */
    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    @Deprecated
    public static int getScreenWidth(Context context) {
        return ContextExtensionKt.getScreenWidth(context);
    }

    @Deprecated
    public static int getScreenHeight(Context context) {
        return ContextExtensionKt.getScreenHeight(context);
    }

    public static void setHideVirtualKey(Window window) {
        int flag;
        // From KitKat, IMMERSIVE_STICKY lets a swipe show the bars briefly and then hides them
        // again on its own. Older versions fall back to LOW_PROFILE, which dims the bars instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }

        window.getDecorView().setSystemUiVisibility(flag);
    }

    /**
     * Starts from the framework config_showNavigationBar value, or false when that resource is
     * missing, then lets system overrides decide. A qemu.hw.mainkeys value of 1 or a
     * navigationbar_is_min setting of 1 gives false, a mainkeys value of 0 gives true, and
     * anything else keeps the resource value. For example, resource true, mainkeys empty and
     * setting 0 return true. Any reflection or settings failure is caught, and the resource value
     * stands.
     */
    public static boolean checkNavigationBarShow(Context context) {
        boolean show;
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            show = rs.getBoolean(id);
        } else {
            show = false;
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            // Before Lollipop the setting is read from Settings.System, later from
            // Settings.Global, defaulting to 0 when absent.
            int navigationBarIsMin = android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? Settings.System.getInt(context.getContentResolver(), "navigationbar_is_min", 0) :
                    Settings.Global.getInt(context.getContentResolver(), "navigationbar_is_min", 0);
            show = "1".equals(navBarOverride) || 1 == navigationBarIsMin ? false : ("0".equals(navBarOverride) ? true : show);
        } catch (Exception e) {

        }
        return show;
    }
    /**
     * @return 判断有没有虚拟按键
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {

        // Same rule as checkNavigationBarShow, but without the navigationbar_is_min setting:
        // mainkeys 1 forces false, 0 forces true, and anything else keeps the resource value.
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }
        return hasNavigationBar;

    }

    /**
     * 切换键盘显示状态
     */
    public static void toggleSoftInput(Context context) {
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Passes 0 as the show flags and HIDE_NOT_ALWAYS as the hide flags. The keyboard opens if
        // hidden, and closes if it was not opened with SHOW_FORCED.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Deprecated
    public static void hideSoftInput(Context context, View view) {
        ViewExtensionKt.hideSoftInput(view);
    }

    @Deprecated
    public static void showSoftInput(Context context, EditText editText) {
        ViewExtensionKt.showSoftInput(editText);
    }

    /**
     * 提示消息样式
     */
    public static void showSuccessSnackBar(View view, String msg) {
        Snackbar.make(view, msg, Snackbar.LENGTH_LONG).show();
    }

    /**
     * 提示消息样式
     */
    public static void showFailSnackBar(View view, String msg) {
        // Returns quietly on a null view; the other snackbar methods pass the view straight to
        // Snackbar.make.
        if (view == null) {
            return;
        }
        Snackbar.make(view, msg, Snackbar.LENGTH_LONG).show();
    }

    /**
     * 提示消息样式
     */
    public static void showFailSnackBarShort(View view, String msg) {
        // -1 -> Snackbar.LENGTH_SHORT
        Snackbar.make(view, msg, -1).show();
    }

    public static void toast(final String msg) {
        toast(msg, Toast.LENGTH_SHORT);
    }

    public static void toast(final int resId) {
        toast(resId, Toast.LENGTH_SHORT);
    }

    public static void toast(final String msg, final int duration) {
        toast(msg, -1, duration);
    }

    public static void toast(final int resId, final int duration) {
        toast(resId, -1, duration);
    }

    /**
     * A gravity of -1 means no gravity was given, so StyleableToast uses its default placement.
     */
    public static void toast(final String msg, final int gravity, final int duration) {
        if (gravity == -1) {
            StyleableToast.makeText(XcarKt.sGetApplicationContext(), msg, duration).show();
        } else {
            StyleableToast.makeText(XcarKt.sGetApplicationContext(), msg, gravity, duration).show();
        }
    }

    public static void toast(final int resId, final int gravity, final int duration) {
        // Resolves the string through the application context before delegating.
        String msg = XcarKt.sGetApplicationContext().getString(resId);
        toast(msg, gravity, duration);
    }

    public static boolean hitTest(View v, int x, int y) {
        return UIUtilsKt.hitTest(v, x, y);
    }

    @Deprecated
    public static void checkMainThread(String msg) {
        UIExtensionKt.checkMainThread(msg);
    }


    @Deprecated
    public static boolean isPortrait() {
        return UIExtensionKt.isPortrait();
    }

    @Deprecated
    public static View measureView(View view) {
        return ViewExtensionKt.measureSelf(view);
    }

    public static void enableActivityTransition(Activity activity) {
        UtilsKt.enableActivityTransition(activity);
    }

    @Deprecated
    public static String addColorToTextByHtml(String text, int color) {
        return TextExtensionKt.color(text, color);
    }

    /**
     * @param s 用一对#包裹选中关键字的文本 eg:重磅#突然#回归
     * @param color 关键字颜色
     */
    public static SpannableString addColor(String s, int color) {
        // Only the first and last # matter, and with fewer than two marks the text comes back
        // unchanged. After every # is removed, the first mark's index is where the keyword starts,
        // and the last mark's index minus one is where it ends. For 重磅#突然#回归, indexStart 2 and
        // indexEnd 5 give a span from 2 to 4 over 突然 in 重磅突然回归.
        int indexStart =  s.indexOf("#");
        int indexEnd =  s.lastIndexOf("#");
        if (indexStart == -1 || indexEnd == -1 || indexEnd == indexStart) {
            return new SpannableString(s);
        }
        String text = s.replaceAll("#", "");
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
        spannableString.setSpan(foregroundColorSpan, indexStart, indexEnd - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static void wrapProgressDrawable(ProgressBar bar) {
        // Only the indeterminate drawable is tinted, and only when the bar has one. Before
        // Lollipop it is wrapped with DrawableCompat to apply the white tint, and the unwrapped
        // drawable is set back. Later versions get a SRC_IN colour filter, which paints every
        // opaque pixel white.
        Drawable ind_drawable = bar.getIndeterminateDrawable();
        if (ind_drawable != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                Drawable compat = DrawableCompat.wrap(ind_drawable);
                DrawableCompat.setTint(compat, Color.WHITE);
                bar.setIndeterminateDrawable(DrawableCompat.unwrap(compat));
            } else {
                ind_drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            }
        }
    }

    /**
     * True only when the computed line count exceeds maxLines. For example, 4 lines with maxLines
     * 3 gives true, while exactly 3 lines gives false.
     */
    public static boolean calLines(CharSequence text, int textSize, int maxLines, int width) {
        return TextExtensionKt.calculateLines(text, textSize, width) > maxLines;
    }
}
