/*
 * A Button whose text, hint, highlight, link and shadow colors, background and background tint
 * each hold two slots. theme(int, boolean) applies slot 0 or slot 1 of all of them in one pass.
 * Every array is allocated when the fields are initialized, so theme does no null checks. XML
 * construction fills the slots through TextViewUtil.init, then applies the tPreview theme in the
 * editor or Util.THEME at run time. Each color and background setter hands its array to a Util
 * helper, then reapplies the theme index from Util.getTheme() by calling theme().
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
import android.widget.Button;

import com.calradex.library.themeview.Util;
import com.calradex.library.themeview.inter.TextInterface;
import com.calradex.library.themeview.inter.ThemeInterface;
import com.calradex.library.themeview.inter.ViewInterface;
import com.calradex.library.themeview.view.ViewUtil;
import com.calradex.library.widget.R;

/**
 * 支持主题切换的{@link Button}
 * <p>
 * 用于支持xml属性包含
 * <ol>
 * <li>{@link android.R.attr#background}</li>
 * <li>{@link R.attr#tBackground}</li>
 * <li>{@link android.R.attr#backgroundTint}</li>
 * <li>{@link R.attr#tBackgroundTint}</li>
 * <li>{@link android.R.attr#textColor}</li>
 * <li>{@link R.attr#tTextColor}</li>
 * <li>{@link android.R.attr#textColorHint}</li>
 * <li>{@link R.attr#tTextColorHint}</li>
 * <li>{@link android.R.attr#textColorHighlight}</li>
 * <li>{@link R.attr#tTextColorHighlight}</li>
 * <li>{@link android.R.attr#textColorLink}</li>
 * <li>{@link R.attr#tTextColorLink}</li>
 * <li>{@link android.R.attr#shadowColor}</li>
 * <li>{@link R.attr#tShadowColor}</li>
 * <li>{@link R.attr#tTransitionDuration}</li>
 * <li>{@link R.attr#tPreview}</li>
 * </ol>
 */
public class ThemeButton extends Button implements ThemeInterface, ViewInterface, TextInterface {

    /**
     * 文字颜色列表
     */
    private ColorStateList[] textColor = new ColorStateList[2];

    /**
     * 文字提示颜色列表
     */
    private ColorStateList[] textColorHint = new ColorStateList[2];

    /**
     * Button背景列表
     */
    private Drawable[] background = new Drawable[2];

    /**
     * Button背景Tint颜色列表
     */
    private ColorStateList[] backgroundTint = new ColorStateList[2];

    /**
     * 文字高亮颜色列表
     */
    private int[] textColorHighlight = new int[2];

    /**
     * 文字链接颜色列表
     */
    private ColorStateList[] textColorLink = new ColorStateList[2];

    /**
     * 阴影颜色列表
     */
    private int[] shadowColor = new int[2];

    /**
     * 背景切换的过渡
     */
    private TransitionDrawable backgroundTransition;

    /**
     * 指定View背景渐变动画时的渐变时间
     */
    private int transitionDuration;

    public ThemeButton(Context context) {
        super(context);
        // With no attrs, init returns at once. The slots keep their default values (null color
        // lists and zero ints) until a setter fills them.
        init(context, null);
    }

    public ThemeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ThemeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ThemeButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * 初始化view
     *
     * @param context {@link Context}对象
     * @param attrs   属性集
     */
    private void init(Context context, AttributeSet attrs) {
        if (null != attrs) {
            // Because the array is read with R.styleable.ThemeButton, ThemeButton_tPreview below
            // is a valid index. TextViewUtil.init reads from the same array.
            TypedArray ta = context.obtainStyledAttributes(attrs, getStyleable());

            // 从XML中设置ThemeTextView的属性
            TextViewUtil.init(ta, this);

            // In the layout editor, tPreview picks the slot to show and defaults to 0. At run time
            // the value of Util.THEME is used.
            if (isInEditMode()) {
                int theme = ta.getInt(R.styleable.ThemeButton_tPreview, 0);
                theme(theme);
            } else {
                theme(Util.THEME);
            }
            // Recycled only after TextViewUtil.init and the tPreview read are done with ta.
            ta.recycle();
        }
    }

    @Override
    public void theme() {
        // Takes the index from Util.getTheme(). Every color and background setter below calls this
        // after updating its slots.
        theme(Util.getTheme());
    }

    @Override
    public void theme(int defTheme) {
        theme(defTheme, false);
    }

    @Override
    public void theme(int theme, boolean gradually) {
        // theme must be 0 or 1, because every array indexed below has two slots and any other
        // index throws. The transition is created lazily, only for an animated switch with a
        // nonzero duration; it can stay null if a background slot is null.
        if (null == this.backgroundTransition && gradually && 0 != this.transitionDuration) {
            // 如果需要显示渐变
            this.backgroundTransition = ViewUtil.createTransitionOrNot(this.background);
        }
        // 设置文字颜色
        setTextColor(this.textColor[theme]);
        // 设置文字提示颜色
        setHintTextColor(this.textColorHint[theme]);
        // 设置背景
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // setBackground needs API 16. Older releases take the deprecated
            // setBackgroundDrawable.
            setBackground(this.backgroundTransition);
            // Only the shadow color changes. The current radius and offsets are read back so the
            // shadow geometry stays as it was. These getters need API 16, which is why the call
            // sits in this branch.
            setShadowLayer(getShadowRadius(), getShadowDx(), getShadowDy(), this.shadowColor[theme]);
        } else {
            setBackgroundDrawable(this.backgroundTransition);
        }
        // 调用背景渐变
        Util.fade(this, this.backgroundTransition, theme, gradually, this.transitionDuration);
        // 设置背景TintList
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The background tint is applied only on API 21 and up.
            setBackgroundTintList(this.backgroundTint[theme]);
        }
        // 设置文字高亮颜色
        setHighlightColor(this.textColorHighlight[theme]);
        // 设置文字链接颜色
        setLinkTextColor(this.textColorLink[theme]);
    }

    @Override
    public int[] getStyleable() {
        // Passed to obtainStyledAttributes in init, so it fixes what the ThemeButton_ index
        // constants refer to.
        return R.styleable.ThemeButton;
    }

    @Override
    public void settTextColor(int[] textColor) {
        // The slot arrays already exist from field initialization, so the setters need no null
        // check before writing.
        Util.settTextColor(this.textColor, textColor);
        theme();
    }

    @Override
    public void settTextColorHint(int[] textColorHint) {
        Util.settTextColorHint(this.textColorHint, textColorHint);
        theme();
    }

    @Override
    public void settBackground(Drawable[] background) {
        Util.settBackground(this.background, background);
        // Rebuilt from the current slots on every call, replacing any earlier transition, so the
        // following theme() installs the new pair.
        this.backgroundTransition = new TransitionDrawable(this.background);
        theme();
    }

    @Override
    public void settBackgroundColor(int[] backgroundColor) {
        Util.settBackgroundColor(this.background, backgroundColor);
        // Same flow as settBackground, with the slots filled from plain color values.
        this.backgroundTransition = new TransitionDrawable(this.background);
        theme();
    }

    @Override
    public void settBackgroundTint(int[] backgroundTint) {
        Util.settBackgroundTint(this.backgroundTint, backgroundTint);
        // Tint has no transition; theme() only selects the slot again.
        theme();
    }

    @Override
    public void settTextColorHighlight(int[] colorHighlight) {
        Util.settTextColorHighlight(this.textColorHighlight, colorHighlight);
        theme();
    }

    @Override
    public void settTextColorLink(int[] colorHint) {
        Util.settTextColorLink(this.textColorLink, colorHint);
        theme();
    }

    @Override
    public void settShadowColor(int[] shadowColor) {
        Util.settShadowColor(this.shadowColor, shadowColor);
        theme();
    }

    @Override
    public ColorStateList[] gettTextColor() {
        return this.textColor;
    }

    @Override
    public ColorStateList[] gettTextColorHint() {
        return this.textColorHint;
    }

    @Override
    public Drawable[] gettBackground() {
        return this.background;
    }

    @Override
    public ColorStateList[] gettBackgroundTint() {
        return this.backgroundTint;
    }

    @Override
    public int[] gettTextColorHighlight() {
        return this.textColorHighlight;
    }

    @Override
    public ColorStateList[] gettTextColorLink() {
        return this.textColorLink;
    }

    @Override
    public int[] gettShadowColor() {
        return this.shadowColor;
    }

    @Override
    public TransitionDrawable gettBackgroundTransition() {
        return this.backgroundTransition;
    }

    @Override
    public void settTransitionDuration(int duration) {
        // Only stored here. It is used by the next theme(int, boolean) call made with gradually
        // set to true.
        this.transitionDuration = duration;
    }

    @Override
    public int getTransitionDuration() {
        return this.transitionDuration;
    }
}
