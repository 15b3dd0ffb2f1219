/*
 * Static helpers for views: theme attributes resolved to resource ids, colors, color lists and
 * drawables; dp and px conversion; screen size; one-shot layout callbacks; HTML and span text
 * styling; toasts and the soft keyboard. Many are thin forwards to Kotlin extension functions or
 * to Android APIs. Color lookups fall back to the application context from XcarKt when given null.
 * setOutToucheListener is the one instance method and attaches a touch listener to an activity's
 * content view.
 */
package com.dorrorel.activity.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.basic.ext.ContextExtensionKt;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.basic.ext.ViewExtensionKt;
import com.dorrorel.configuration.XcarKt;

/**
 * 主题资源、屏幕尺寸、软键盘等界面工具
 */
public class UiUtils {

    /**
     * Receives a view's width and height once it has been laid out.
     */
    public interface ObserveListener {
        void onObserve(int width, int height);
    }

    /**
     * 取当前主题中 attr 指向的资源 id，主题中没有时返回 defaultResId
     */
    public static int getThemedResourceId(Context context, int attr, int defaultResId) {
        TypedValue value = new TypedValue();
        // resolveAttribute with true follows references. A hit without a resource id, such as a
        // color written inline, falls back to defaultResId, as do a null context and a missing
        // attribute.
        if (context != null && context.getTheme().resolveAttribute(attr, value, true) && value.resourceId != 0) {
            return value.resourceId;
        }
        return defaultResId;
    }

    /**
     * 取当前主题中 attr 指向的颜色值，主题中没有时取 defaultColorResId 的颜色
     */
    public static int getThemedResourceColor(Context context, int attr, int defaultColorResId) {
        TypedValue value = new TypedValue();
        if (context != null && context.getTheme().resolveAttribute(attr, value, true)) {
            // A color written inline in the theme arrives as value.data, not as a resource id.
            if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                return value.data;
            }
            // Otherwise the attribute points at a color resource, which is looked up through
            // context.
            if (value.resourceId != 0) {
                return ContextCompat.getColor(context, value.resourceId);
            }
        }
        // Also reached with a null context; getColor then uses the application context.
        return getColor(context, defaultColorResId);
    }

    public static ColorStateList getThemedResourceColorStateList(Context context, int attr) {
        // Resolves attr in the context's theme into a one-slot TypedArray; context is not
        // null-checked here.
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        try {
            // Null when the theme does not define the attribute.
            return a.getColorStateList(0);
        } finally {
            // Recycling in finally returns the array even if reading throws, and it runs after the
            // return value has been taken.
            a.recycle();
        }
    }

    public static Drawable getThemedDrawable(Context context, int attr) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        try {
            // Null when the theme does not define the attribute.
            return a.getDrawable(0);
        } finally {
            a.recycle();
        }
    }

    public static int getColor(int colorResId) {
        // Uses the application context, so it works where no activity is at hand.
        return getColor(XcarKt.sGetApplicationContext(), colorResId);
    }

    public static int getColor(Context context, int colorResId) {
        if (context == null) {
            // A null context falls back to the application context instead of failing.
            context = XcarKt.sGetApplicationContext();
        }
        return ContextCompat.getColor(context, colorResId);
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    public static int getScreenWidth() {
        // Taken from the system resources, not from any activity or window.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return ContextExtensionKt.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return ContextExtensionKt.getScreenHeight(context);
    }

    public static int getStateBarHeight(Context context) {
        return ContextExtensionKt.getStatusBarHeight(context);
    }

    public static int dip2px(Context context, float dpValue) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Adding 0.5 before truncation rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dpValue * dm.density + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The same rounding in reverse: 28 px at density 2.75 gives about 10.18 + 0.5, truncated
        // to 10.
        return (int) (pxValue / dm.density + 0.5f);
    }

    public static View measureView(View view) {
        return ViewExtensionKt.measureSelf(view);
    }

    /**
     * 视图完成布局后回调它的宽高
     */
    public static void observeMetrics(final View view, final ObserveListener listener) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first, so the callback fires only on the first layout pass after
                // registering and later layouts do not call it again.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (listener != null) {
                    // Reads the size at that moment; a view that has not been given a size reports
                    // 0.
                    listener.onObserve(view.getWidth(), view.getHeight());
                }
            }
        });
    }

    public static void updateViewAttr(View view, int width, int height) {
        // lp must already exist, so the view needs layout params, usually from being added to a
        // parent.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = width;
        lp.height = height;
        // Setting the params back is what requests a new layout; changing the fields alone would
        // not.
        view.setLayoutParams(lp);
    }

    public static void removeRule(RelativeLayout.LayoutParams lp, int verb, int anchor) {
        lp.removeRule(verb);
    }

    public static String addColorToTextByHtml(String text, int color) {
        // Masking with 0xFFFFFF drops alpha, leaving six hex digits: 0xFF336699 gives #336699.
        return "<font color='" + String.format("#%06X", 0xFFFFFF & color) + "'>" + text + "</font>";
    }

    public static String addColorToTextByHtml(String text, String color) {
        // color is inserted as given, so it must already be a color string that HTML accepts.
        return "<font color='" + color + "'>" + text + "</font>";
    }

    public static String addLinkTextByHtml(String text, String link) {
        return TextExtensionKt.convert2Link(text, link);
    }

    public static void addColorToText(SpannableString text, int color, int start, int end) {
        // start is inclusive and end exclusive; the exclusive flags keep text typed at either edge
        // unstyled.
        text.setSpan(new android.text.style.ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static SpannableString addStrikeThroughToText(String text) {
        SpannableString spannable = new SpannableString(text);
        // Covers the whole text; an empty string gets a zero-length span.
        spannable.setSpan(new StrikethroughSpan(), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public static void toast(Context context, String msg) {
        toast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void toast(Context context, String msg, int duration) {
        // A null context drops the message without showing anything.
        if (context == null) {
            return;
        }
        Toast.makeText(context, msg, duration).show();
    }

    public static void toggleSoftInput(Context context) {
        UIUtils.toggleSoftInput(context);
    }

    public static void ShowSoftInput(Context context, EditText editText) {
        ViewExtensionKt.showSoftInput(editText);
    }

    /**
     * 点击输入框以外的区域时收起软键盘
     */
    public void setOutToucheListener(final EditText editText, Activity activity) {
        // With a null activity, no listener is attached.
        if (activity == null) {
            return;
        }
        // The content view is the root of the activity's own layout, so it gets the touches that
        // no child view consumes.
        View content = activity.findViewById(android.R.id.content);
        content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the first touch of a gesture is checked.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Rect rect = new Rect();
                    // The global visible rect is in screen coordinates, the same space as getRawX
                    // and getRawY, so the two can be compared directly.
                    editText.getGlobalVisibleRect(rect);
                    if (!rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                        ViewExtensionKt.hideSoftInput(editText);
                    }
                }
                // Returning false leaves the touch unconsumed, so the normal handling of the event
                // still runs.
                return false;
            }
        });
    }
}
