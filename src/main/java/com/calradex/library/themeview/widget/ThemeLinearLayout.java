/*
 * A LinearLayout whose background drawable and background tint each keep two slots, and theme(int,
 * boolean) applies slot 0 or slot 1. It uses the ThemeView styleable, so it accepts the same XML
 * attributes and reads them with ThemeView_ index constants. From XML, init allocates the slots,
 * lets ViewUtil.init fill them from the current background and the t-prefixed attributes, then
 * applies the tPreview theme in the editor or Util.THEME at run time. The background and tint
 * setters update their slots through Util helpers and then call theme(), which gets the index from
 * Util.getTheme().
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
import android.widget.LinearLayout;

import com.calradex.library.themeview.Util;
import com.calradex.library.themeview.inter.ThemeInterface;
import com.calradex.library.themeview.inter.ViewInterface;
import com.calradex.library.themeview.view.ViewUtil;
import com.calradex.library.widget.R;

/**
 * 支持主题属性改变的{@link LinearLayout}
 * <p>
 * 用于支持xml属性包含
 * <ol>
 * <li>{@link android.R.attr#background}</li>
 * <li>{@link android.R.attr#backgroundTint}</li>
 * <li>{@link R.attr#tBackground}</li>
 * <li>{@link R.attr#tBackgroundTint}</li>
 * <li>{@link R.attr#tPreview}</li>
 * <li>{@link R.attr#tTransitionDuration}</li>
 * </ol>
 */
public class ThemeLinearLayout extends LinearLayout implements ThemeInterface, ViewInterface {

    /**
     * 背景
     */
    private Drawable[] background;

    /**
     * 背景TintColor列表
     */
    private ColorStateList[] backgroundTint;

    /**
     * 背景切换的过渡
     */
    private TransitionDrawable backgroundTransition;

    /**
     * 指定View背景渐变动画时的渐变时间
     */
    private int transitionDuration;

    /**
     * Without an AttributeSet, init does nothing. The background and backgroundTint arrays stay
     * null until a setter creates them, and theme(int, boolean) skips the matching branch.
     */
    public ThemeLinearLayout(Context context) {
        super(context);
        init(context, null);
    }

    public ThemeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation from a layout goes through this constructor, so attrs must reach init for the
        // t-prefixed attributes to be read.
        init(context, attrs);
    }

    public ThemeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ThemeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * 初始化View
     *
     * @param context 上下文对象
     * @param attrs   属性集合
     */
    private void init(Context context, AttributeSet attrs) {
        // The two-slot arrays are created here, or by the setters when still absent.
        // ViewUtil.init fills them in place, and
        // theme(int, boolean) indexes them by theme, so only 0 and 1 are in range.
        if (null != attrs) {
            // 初始化参数列表
            this.background = new Drawable[2];
            this.backgroundTint = new ColorStateList[2];
            // getStyleable() returns R.styleable.ThemeView, which is why the ThemeView_ constants
            // below are valid indices into ta.
            TypedArray ta = context.obtainStyledAttributes(attrs, getStyleable());
            // 从XML中设置ThemeView的属性
            ViewUtil.init(ta, this);

            // In the layout editor, tPreview selects the slot to render and defaults to 0.
            // Otherwise the value of Util.THEME is applied.
            if (isInEditMode()) {
                int theme = ta.getInt(R.styleable.ThemeView_tPreview, 0);
                theme(theme);
            } else {
                theme(Util.THEME);
            }
            // Recycled once all reads from ta are finished.
            ta.recycle();
        }
    }

    @Override
    public void theme() {
        // Uses the index from Util.getTheme(). The setters call this to show their new values.
        theme(Util.getTheme());
    }

    @Override
    public void theme(int defTheme) {
        theme(defTheme, false);
    }

    @Override
    public void theme(int theme, boolean gradually) {
        // 设置背景
        if (null != this.background) {
            // 创建背景渐变动画
            if (null == this.backgroundTransition && gradually && 0 != this.transitionDuration) {
                // Created lazily, only when animating with a nonzero duration and no transition
                // exists yet. createTransitionOrNot yields null when a slot is null, so the field
                // may remain null.
                this.backgroundTransition = ViewUtil.createTransitionOrNot(this.background);
            }
            // setBackground requires API 16. Earlier releases use the deprecated
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                setBackground(this.backgroundTransition);
            } else {
                setBackgroundDrawable(this.backgroundTransition);
            }
            // 调用渐变接口
            Util.fade(this, this.backgroundTransition, theme, gradually, this.transitionDuration);
        }
        // 设置背景TintColor
        if (null != this.backgroundTint) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // theme has to be 0 or 1 for the two-slot tint array; any other value throws.
                // Below API 21 no tint is applied.
                setBackgroundTintList(this.backgroundTint[theme]);
            }
        }
    }

    @Override
    public int[] getStyleable() {
        // Shared with ThemeView, so this layout takes the same attribute names in XML.
        return R.styleable.ThemeView;
    }

    @Override
    public void settBackground(Drawable[] background) {
        // Allocated on first use, which is the case when the layout was built without an
        // AttributeSet.
        if (null == this.background) {
            this.background = new Drawable[2];
        }
        Util.settBackground(this.background, background);
        // Each call replaces the transition with one built from the current slots, so the theme()
        // call after it installs the updated pair.
        this.backgroundTransition = new TransitionDrawable(this.background);
        theme();
    }

    @Override
    public void settBackgroundColor(int[] backgroundColor) {
        if (null == this.background) {
            this.background = new Drawable[2];
        }
        // Same path as settBackground, filling the slots from plain colors.
        Util.settBackgroundColor(this.background, backgroundColor);
        this.backgroundTransition = new TransitionDrawable(this.background);
        theme();
    }

    @Override
    public Drawable[] gettBackground() {
        return this.background;
    }

    @Override
    public void settBackgroundTint(int[] backgroundTint) {
        // Tint slots are allocated lazily too. Setting them needs no transition, only a new
        // theme() call.
        if (null == this.backgroundTint) {
            this.backgroundTint = new ColorStateList[2];
        }
        Util.settBackgroundTint(this.backgroundTint, backgroundTint);
        theme();
    }

    @Override
    public ColorStateList[] gettBackgroundTint() {
        return this.backgroundTint;
    }

    @Override
    public TransitionDrawable gettBackgroundTransition() {
        return this.backgroundTransition;
    }

    @Override
    public int getTransitionDuration() {
        return this.transitionDuration;
    }

    @Override
    public void settTransitionDuration(int duration) {
        // Stored only. It is read by the next theme(int, boolean) call made with gradually set to
        // true.
        this.transitionDuration = duration;
    }
}
