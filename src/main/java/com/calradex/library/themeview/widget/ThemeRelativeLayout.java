/*
 * Gives a RelativeLayout a background and a background tint that switch with the app theme. Each
 * of these values is stored per theme in a two-slot array, indexed by the theme number. When the
 * view is built from XML, init reads the styled attributes through ViewUtil and then applies a
 * starting theme. The t-prefixed setters fill the arrays, rebuild the TransitionDrawable and
 * reapply the current theme. theme(int, boolean) puts the transition in as the background and
 * hands it to Util.fade, which can change it gradually.
 */
package com.calradex.library.themeview.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.calradex.library.themeview.Util;
import com.calradex.library.themeview.inter.ThemeInterface;
import com.calradex.library.themeview.inter.ViewInterface;
import com.calradex.library.themeview.view.ViewUtil;
import com.calradex.library.widget.R;

/**
 * 扩展自{@link android.widget.RelativeLayout}，实现了{@link com.calradex.library.themeview.inter.ThemeInterface}、
 * {@link com.calradex.library.themeview.inter.ViewInterface}
 */
public class ThemeRelativeLayout extends RelativeLayout implements ThemeInterface, ViewInterface {

    /**
     * One background drawable per theme index. It is null for a view made in code until
     * settBackground or settBackgroundColor runs.
     */
    private Drawable[] background;
    /**
     * One tint list per theme index. It stays null for a view made in code until
     * settBackgroundTint runs, and then the tint step in theme(int, boolean) is skipped.
     */
    private ColorStateList[] backgroundTint;
    /**
     * Built from the background array. The background setters rebuild it every time, and
     * theme(int, boolean) may also build it lazily.
     */
    private TransitionDrawable backgroundTransition;
    /**
     * Passed to Util.fade. When it is zero, theme(int, boolean) never builds the transition
     * lazily.
     */
    private int transitionDuration;

    public ThemeRelativeLayout(Context context) {
        super(context);
        init(context, null);
    }

    public ThemeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ThemeRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ThemeRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The arrays are made here only when the view is built from XML. A view made in code keeps
        // them null until a setter is called; theme(int, boolean) skips the steps of a null array.
        if (attrs != null) {
            // 每个主题各占一项
            background = new Drawable[2];
            backgroundTint = new ColorStateList[2];
            TypedArray ta = context.obtainStyledAttributes(attrs, getStyleable());

            // Runs before the first theme(...) call, so whatever ViewUtil.init stores on this view
            // is already in place when the starting theme is applied.
            ViewUtil.init(ta, this);

            // In the layout editor the tPreview attribute picks the theme, defaulting to 0. At run
            // time the fixed Util.THEME is used.
            if (isInEditMode()) {
                int theme = ta.getInt(R.styleable.ThemeView_tPreview, 0);
                theme(theme);
            } else {
                theme(Util.THEME);
            }
            // Recycled only after theme(...), so the typed array is still valid for every read
            // above.
            ta.recycle();
        }
    }

    @Override
    public void theme() {
        theme(Util.getTheme());
    }

    @Override
    public void theme(int theme) {
        theme(theme, false);
    }

    @Override
    public void theme(int theme, boolean gradually) {
        if (background != null) {
            // Builds the transition only once, and only for a gradual change with a nonzero
            // duration. For example, theme(1, true) with transitionDuration 0 leaves it null.
            if (backgroundTransition == null && gradually && transitionDuration != 0) {
                backgroundTransition = ViewUtil.createTransitionOrNot(background);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // If backgroundTransition is still null here, the view's background is set to
                // null.
                setBackground(backgroundTransition);
            } else {
                //noinspection deprecation
                setBackgroundDrawable(backgroundTransition);
            }
            Util.fade(this, backgroundTransition, theme, gradually, transitionDuration);
        }
        // theme indexes a two-slot array, so only 0 and 1 are in range. Any other value throws
        // ArrayIndexOutOfBoundsException.
        if (backgroundTint != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setBackgroundTintList(backgroundTint[theme]);
        }
    }

    @Override
    public int[] getStyleable() {
        return R.styleable.ThemeView;
    }

    @Override
    public void settBackground(Drawable[] backgrounds) {
        if (this.background == null) {
            this.background = new Drawable[2];
        }
        Util.settBackground(this.background, backgrounds);
        backgroundTransition = new TransitionDrawable(this.background);
        theme();
    }

    @Override
    public void settBackgroundColor(int[] backgrounds) {
        if (this.background == null) {
            this.background = new Drawable[2];
        }
        Util.settBackgroundColor(this.background, backgrounds);
        backgroundTransition = new TransitionDrawable(this.background);
        theme();
    }

    @Override
    public Drawable[] gettBackground() {
        return background;
    }

    @Override
    public void settBackgroundTint(int[] tints) {
        if (this.backgroundTint == null) {
            this.backgroundTint = new ColorStateList[2];
        }
        // Tint needs no transition. theme() just applies the slot for the current theme.
        Util.settBackgroundTint(this.backgroundTint, tints);
        theme();
    }

    @Override
    public ColorStateList[] gettBackgroundTint() {
        return backgroundTint;
    }

    @Override
    public TransitionDrawable gettBackgroundTransition() {
        return backgroundTransition;
    }

    @Override
    public int getTransitionDuration() {
        return transitionDuration;
    }

    /**
     * Only stores the value. It takes effect on the next theme(int, boolean) call.
     */
    @Override
    public void settTransitionDuration(int transitionDuration) {
        this.transitionDuration = transitionDuration;
    }
}
