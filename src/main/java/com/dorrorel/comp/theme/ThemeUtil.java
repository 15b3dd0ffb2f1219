/*
 * Keeps the current day or night theme in a static field backed by shared preferences. It applies
 * theme style resources to the application and activities, colors the status bar, and resolves
 * colors, drawables and resource ids from theme attributes. changeTheme stores a theme through
 * setTheme and then posts it on a private event bus, so only objects registered through register,
 * such as ThemeReceiver, receive it. initTheme should run at application start so that THEME
 * matches the stored value before views read it.
 */
package com.dorrorel.comp.theme;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IntDef;
import androidx.core.content.ContextCompat;

import com.dorrorel.basicres.R;

import org.greenrobot.eventbus.EventBus;

public class ThemeUtil {

    public static String homeStatusBarColor;

    @IntDef({Theme.DAY, Theme.NIGHT})
    public @interface Theme {
        int DAY = 1;
        int NIGHT = 2;
    }

    /**
     * This is a separate bus instance rather than the default one, so posts here reach only
     * subscribers registered through this class.
     */
    private static final EventBus mBus = new EventBus();

    private static final String PRE_NAME = "theme_util";
    private static final String KEY_THEME = "theme";
    /**
     * Views such as FurtherActionImageView read this directly. It stays DAY until initTheme loads
     * the stored value.
     */
    public static int THEME = Theme.DAY;

    public static void register(Object obj) {
        // The check avoids the exception EventBus throws when an object is registered twice.
        if (!mBus.isRegistered(obj)) mBus.register(obj);
    }

    public static void unregister(Object obj) {
        if (mBus.isRegistered(obj)) mBus.unregister(obj);
    }

    public static void initTheme(Application application, ITheme iTheme) {
        // Any stored value other than DAY, including an unknown one, selects the night style.
        THEME = getTheme(application);
        if (THEME == Theme.DAY) {
            application.setTheme(iTheme.getDayTheme());
        } else {
            application.setTheme(iTheme.getNightTheme());
        }
    }

    public static void changeTheme(Context context) {
        // Always stores DAY. sendEvent then posts THEME, which setTheme has already updated.
        setTheme(context, Theme.DAY);
        sendEvent(THEME);
    }

    private static void setTheme(Context context, @Theme int theme) {
        // apply writes in the background, but THEME is updated at once, so readers in this process
        // see the new value immediately.
        context.getSharedPreferences(PRE_NAME, Context.MODE_PRIVATE)
                .edit()
                .putInt(KEY_THEME, theme)
                .apply();
        THEME = theme;
        // Only a context that is both an Activity and an ITheme gets its style re-applied. Other
        // contexts just get the stored value.
        if (context instanceof Activity && context instanceof ITheme) {
            setTheme((Activity) context, (ITheme) context);
        }
    }

    public static int getTheme(Context context) {
        return context.getSharedPreferences(PRE_NAME, Context.MODE_PRIVATE)
                .getInt(KEY_THEME, Theme.DAY);
    }

    public static void setTheme(Activity activity, ITheme iTheme) {
        Application application = activity.getApplication();
        if (application == null) return;
        // Uses the day style resource regardless of THEME, for both the application and the
        // activity.
        int resId = iTheme.getDayTheme();
        application.setTheme(resId);
        activity.setTheme(resId);
        setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.color_blue_normal));
    }

    public static void setTheme(Activity activity, ITheme iTheme, String statusBar) {
        Application application = activity.getApplication();
        if (application == null) return;
        int resId = iTheme.getDayTheme();
        application.setTheme(resId);
        activity.setTheme(resId);
        try {
            // A null, empty or malformed string makes parseColor throw, which falls back to the
            // default blue.
            setStatusBarColor(activity, Color.parseColor(statusBar));
        } catch (Exception e) {
            setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.color_blue_normal));
        }
    }

    public static int getResourcesId(Context context, int attr, int defValue) {
        int[] attrs = {attr};
        TypedArray array = context.obtainStyledAttributes(attrs);
        // Returns defValue when the theme does not define the attribute or the attribute is not a
        // resource reference.
        int mResourceId = array.getResourceId(0, defValue);
        // Recycling returns the array to a shared pool, so it must not be read afterwards.
        array.recycle();
        return mResourceId;
    }

    public static int getColor(Context context, int attr, int defColor) {
        int[] attrs = {attr};
        TypedArray array = context.obtainStyledAttributes(attrs);
        int color = array.getColor(0, defColor);
        array.recycle();
        return color;
    }

    public static int getColor(Context context, int resId) {
        // Context.getColor needs API 23. Older versions use the deprecated Resources call, which
        // ignores the theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            return context.getColor(resId);
        else
            return context.getResources().getColor(resId);
    }

    public static Drawable getItDrawable(Context context, int resId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            return context.getDrawable(resId);
        else
            return context.getResources().getDrawable(resId);
    }

    public static Drawable getGradientDrawable(String stareColorString, String endColorString) {
        // Returns null if either string is null or empty. A non-empty but malformed string still
        // makes parseColor throw.
        if (TextUtils.isEmpty(stareColorString) || TextUtils.isEmpty(endColorString)) return null;

        int[] colors = new int[2];
        colors[0] = Color.parseColor(stareColorString);
        colors[1] = Color.parseColor(endColorString);
        // The start color is on the left and the end color on the right. For example, "#FF0000"
        // then "#0000FF" gives a red-to-blue horizontal gradient.
        return new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
    }


    public static ColorStateList getColorStateList(Context context, int attr) {
        int[] attrs = {attr};
        TypedArray a = context.obtainStyledAttributes(attrs);
        // The result can be null when the theme does not set the attribute.
        ColorStateList colorStateList = a.getColorStateList(0);
        a.recycle();
        return colorStateList;
    }

    public static Drawable getDrawable(Context context, int attr) {
        int[] attrs = {attr};
        TypedArray array = context.obtainStyledAttributes(attrs);
        Drawable drawable = array.getDrawable(0);
        array.recycle();
        return drawable;
    }

    public static void setStatusBarColor(Activity activity, int colorBase) {
        // Below API 21 this does nothing. The flag is required for the window to paint the status
        // bar color itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(colorBase);
        }
    }

    private static void sendEvent(int theme) {
        // Subscribers such as ThemeReceiver receive this object on the main thread.
        final ThemeEvent event = new ThemeEvent();
        event.theme = theme;
        mBus.post(event);
    }
}
