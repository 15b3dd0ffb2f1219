/*
 * Holds the process-wide theme id and the helpers themed views use to switch between two themes.
 * setTheme stores one of two accepted ids in a shared static field that getTheme reads, and
 * iterateToThemeViews walks a view tree asking each ThemeInterface view to apply it. Views keep
 * per-theme values in small arrays filled by the sett* copy helpers, and fade swaps a background
 * either at once from a stored pair or through a TransitionDrawable run forward or backward.
 */
package com.calradex.library.themeview;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.calradex.library.themeview.exception.ThemeNotFoundException;
import com.calradex.library.themeview.inter.ThemeInterface;
import com.calradex.library.themeview.inter.ViewInterface;

public class Util {
    public static final int THEME_DEFAULT = 0;
    public static final int THEME_CUSTOM = 1;
    public static final int DEFAULT_TRANSITION_DURATION = 0;
    /**
     * Mutable shared state read by getTheme; it is public and nothing here synchronizes access to
     * it.
     */
    public static int THEME = THEME_DEFAULT;

    public static int getTheme() {
        return THEME;
    }

    public static void setTheme(int theme) throws ThemeNotFoundException {
        // Any id other than 0 or 1 is rejected before the field changes, so a failed call keeps
        // the current theme.
        if (theme != THEME_DEFAULT && theme != THEME_CUSTOM) {
            throw new ThemeNotFoundException("没有找到该主题");
        } else {
            THEME = theme;
        }
    }

    /**
     * 遍历Activity内容视图中的所有View并应用当前主题。
     * @param activity
     */
    public static void iterateToThemeViews(Activity activity) {
        View contentView = activity.findViewById(android.R.id.content);
        iterateToThemeViews(contentView);
    }

    
    /**
     * 递归遍历所有的View，这样就能够在一个顶级的View调用该方法即可，可能需要考虑的一个是要记录哪些View已经被处理过了，
     * 避免被重复处理。
     *
     * @param view
     */
    public static void iterateToThemeViews(View view) {
        // Children are visited before their parent, so the deepest ThemeInterface views are themed
        // first and a themed container last.
        if (view instanceof ViewGroup) {
            int count = ((ViewGroup) view).getChildCount();
            for (int i = 0; i < count; i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                iterateToThemeViews(child);
            }
        }
        if (view instanceof ThemeInterface) {
            ((ThemeInterface) view).theme(getTheme(), true);
        }
    }


    /**
     * The default theme counts as the reverse direction: fade uses the first stored background or
     * a backward transition for it, and the second background or a forward transition otherwise.
     */
    public static boolean isReverse(int theme) {
        return theme == THEME_DEFAULT;
    }

    /**
     *
     * @param view
     * @param transitionDrawable
     * @param theme
     * @param isFade 是否是渐变过渡。
     * @param transitionDuraction
     */
    public static void fade(View view, TransitionDrawable transitionDrawable, int theme, boolean isFade, int transitionDuraction) {
        // The instant path runs when fading is off or no transition is given; a view that isn't a
        // ViewInterface, or whose array is null or too short, gets a null background instead of an
        // error.
        if (!isFade || transitionDrawable == null) {
            Drawable[] tDrawables = null;

            if (view instanceof ViewInterface) {
                tDrawables = ((ViewInterface) view).gettBackground();
            }

            if (!isReverse(theme)) {
                setBackground(view, tDrawables == null || tDrawables.length <= 1 ? null : tDrawables[1]);
            } else {
                setBackground(view, tDrawables == null || tDrawables.length <= 0 ? null : tDrawables[0]);
            }
        } else {
            // For the custom theme the transition is installed as background before it starts; for
            // the default theme it is only reversed, so it must already be the view's background.
            if (!isReverse(theme)) {
                setBackground(view, transitionDrawable);
                transitionDrawable.startTransition(transitionDuraction);
            } else {
                transitionDrawable.reverseTransition(transitionDuraction);
            }
        }
    }

    private static void setBackground(View view, Drawable drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    public static void settTextColor(ColorStateList[] tTextColor, int[] textColors) {
        ColorStateList[] colors = generateColorStateList(textColors);
        // Only tTextColor.length entries are copied, so fewer source colors makes arraycopy throw
        // IndexOutOfBoundsException, while extra ones are ignored.
        System.arraycopy(colors, 0, tTextColor, 0, tTextColor.length);
    }

    public static void settTextColorHint(ColorStateList[] tHintTextColor, int[] hintTextColors) {
        ColorStateList[] colors = generateColorStateList(hintTextColors);
        System.arraycopy(colors, 0, tHintTextColor, 0, tHintTextColor.length);
    }

    public static void settBackground(Drawable[] tBackgrounds, Drawable[] backgrounds) {
        System.arraycopy(backgrounds, 0, tBackgrounds, 0, tBackgrounds.length);
    }

    public static void settBackgroundColor(Drawable[] tBackgroundColors, int[] backgroundColors) {
        // The loop follows the destination length: two slots with colors {a, b} give
        // ColorDrawables for a and b, and fewer colors than slots throws
        // ArrayIndexOutOfBoundsException.
        Drawable[] drawables = new Drawable[tBackgroundColors.length];
        for (int i=0; i< drawables.length; i++) {
            drawables[i] = new ColorDrawable(backgroundColors[i]);
        }
        settBackground(tBackgroundColors, drawables);
    }

    public static void settBackgroundTint(ColorStateList[] tBackgroundTint, int[] backgroundTint) {
        ColorStateList[] colors = generateColorStateList(backgroundTint);
        System.arraycopy(colors, 0, tBackgroundTint, 0, tBackgroundTint.length);
    }


    public static void settTextColorHighlight(int[] tHighlightTextColor, int[] highlightTextColor) {
        System.arraycopy(highlightTextColor, 0, tHighlightTextColor, 0, tHighlightTextColor.length);
    }

    public static void settTextColorLink(ColorStateList[] tLinkTextColor, int[] linkTextColor) {
        ColorStateList[] colors = generateColorStateList(linkTextColor);
        System.arraycopy(colors, 0, tLinkTextColor, 0, tLinkTextColor.length);
    }

    public static void settShadowColor(int[] tShadowColor, int[] shadowColor) {
        System.arraycopy(shadowColor, 0, tShadowColor, 0, tShadowColor.length);
    }

    /**
     * Each int becomes a ColorStateList with that one color for every state; an empty array gives
     * an empty result.
     */
    public static ColorStateList[] generateColorStateList(int[] colors) {
        if (colors == null) {
            throw new NullPointerException("colors不能为空");
        }
        ColorStateList[] myColors = new ColorStateList[colors.length];
        for (int i = 0; i< myColors.length; i++) {
            myColors[i] = ColorStateList.valueOf(colors[i]);
        }
        return myColors;
    }

}
