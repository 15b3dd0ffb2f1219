/*
 * Gives a TextView its text, hint, link, highlight and shadow colors, plus its background and
 * background tint, for each of two themes. Each property has a two-slot array indexed by the theme
 * number, allocated when the field is created. When the view is built from XML, init fills the
 * arrays through TextViewUtil and applies a starting theme. Every t-prefixed setter copies its
 * values in through Util and then reapplies the current theme. theme(int, boolean) pushes the slot
 * for the chosen theme into each TextView property and lets Util.fade handle the background
 * transition.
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
import android.widget.TextView;

import com.calradex.library.themeview.Util;
import com.calradex.library.themeview.inter.TextInterface;
import com.calradex.library.themeview.inter.ThemeInterface;
import com.calradex.library.themeview.inter.ViewInterface;
import com.calradex.library.themeview.view.ViewUtil;
import com.calradex.library.widget.R;

/**
 * 扩展自{@link android.widget.TextView}，实现了{@link com.calradex.library.themeview.inter.ThemeInterface}、
 * {@link com.calradex.library.themeview.inter.TextInterface}、{@link com.calradex.library.themeview.inter.ViewInterface}
 */
public class ThemeTextView extends TextView implements
        ThemeInterface, ViewInterface, TextInterface {

    /**
     * All arrays start with two slots, so theme(int, boolean) needs no null checks. Unset
     * ColorStateList slots stay null, and unset int colors stay 0.
     */
    private ColorStateList[] textColor = new ColorStateList[2];
    private ColorStateList[] textColorHint = new ColorStateList[2];
    private Drawable[] background = new Drawable[2];
    private ColorStateList[] backgroundTint = new ColorStateList[2];
    private int[] textColorHighlight = new int[2];
    private ColorStateList[] textColorLink = new ColorStateList[2];
    private int[] shadowColor = new int[2];
    /**
     * Rebuilt from the background array by the background setters, or built lazily in theme(int,
     * boolean).
     */
    private TransitionDrawable backgroundTransition;
    /**
     * Zero stops theme(int, boolean) from building the transition lazily. The value is also passed
     * on to Util.fade.
     */
    private int transitionDuration;

    public ThemeTextView(Context context) {
        super(context);
        init(context, null);
    }

    public ThemeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ThemeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ThemeTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // A view made in code skips this block and gets no theme until one of the setters calls
        // theme().
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, getStyleable());

            // Fills the per-theme arrays from the attributes before the first theme(...) call
            // reads them.
            TextViewUtil.init(ta, this);

            // In the layout editor the ThemeTextView tPreview attribute chooses the theme,
            // defaulting to 0. At run time Util.THEME is used.
            if (isInEditMode()) {
                int theme = ta.getInt(R.styleable.ThemeTextView_tPreview, 0);
                theme(theme);
            } else {
                theme(Util.THEME);
            }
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
        // Builds the transition once, and only for a gradual change with a nonzero duration.
        // theme(0, false) never builds it.
        if (backgroundTransition == null && gradually && transitionDuration != 0) {
            backgroundTransition = ViewUtil.createTransitionOrNot(background);
        }
        // Every property below is read with the same index, so theme must be 0 or 1. Any other
        // value throws ArrayIndexOutOfBoundsException.
        setTextColor(textColor[theme]);
        setHintTextColor(textColorHint[theme]);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(backgroundTransition);
            // Keeps the current shadow radius and offsets and swaps in only the color. This
            // happens only on Jelly Bean and later, so on older versions the shadow color is left
            // unchanged.
            setShadowLayer(getShadowRadius(), getShadowDx(), getShadowDy(), shadowColor[theme]);
        } else {
            //noinspection deprecation
            setBackgroundDrawable(backgroundTransition);
        }
        // Runs after the transition has been installed as the background, so any fade acts on the
        // drawable that is actually shown.
        Util.fade(this, backgroundTransition, theme, gradually, transitionDuration);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setBackgroundTintList(backgroundTint[theme]);
        }
        // An unset slot holds 0, which is applied as a fully transparent highlight color.
        setHighlightColor(textColorHighlight[theme]);
        setLinkTextColor(textColorLink[theme]);
    }

    @Override
    public int[] getStyleable() {
        return R.styleable.ThemeTextView;
    }

    @Override
    public void settTextColor(int[] textColor) {
        // Each setter follows the same pattern: copy the values through Util into the existing
        // array, then call theme(), which uses Util.getTheme() and does not fade.
        Util.settTextColor(this.textColor, textColor);
        theme();
    }

    @Override
    public void settTextColorHint(int[] textHint) {
        Util.settTextColorHint(this.textColorHint, textHint);
        theme();
    }

    @Override
    public void settBackground(Drawable[] backgrounds) {
        Util.settBackground(this.background, backgrounds);
        // Replaces the old transition with one built from the updated array, so the next theme
        // call shows the new drawables.
        backgroundTransition = new TransitionDrawable(this.background);
        theme();
    }

    @Override
    public void settBackgroundColor(int[] backgrounds) {
        Util.settBackgroundColor(this.background, backgrounds);
        backgroundTransition = new TransitionDrawable(this.background);
        theme();
    }

    @Override
    public void settBackgroundTint(int[] tints) {
        Util.settBackgroundTint(this.backgroundTint, tints);
        theme();
    }

    @Override
    public void settTextColorHighlight(int[] textHighlight) {
        Util.settTextColorHighlight(this.textColorHighlight, textHighlight);
        theme();
    }

    @Override
    public void settTextColorLink(int[] textLink) {
        Util.settTextColorLink(this.textColorLink, textLink);
        theme();
    }

    @Override
    public void settShadowColor(int[] shadowColor) {
        Util.settShadowColor(this.shadowColor, shadowColor);
        theme();
    }

    @Override
    public ColorStateList[] gettTextColor() {
        return textColor;
    }

    @Override
    public ColorStateList[] gettTextColorHint() {
        return textColorHint;
    }

    @Override
    public Drawable[] gettBackground() {
        return background;
    }

    @Override
    public ColorStateList[] gettBackgroundTint() {
        return backgroundTint;
    }

    @Override
    public int[] gettTextColorHighlight() {
        return textColorHighlight;
    }

    @Override
    public ColorStateList[] gettTextColorLink() {
        return textColorLink;
    }

    @Override
    public int[] gettShadowColor() {
        return shadowColor;
    }

    @Override
    public TransitionDrawable gettBackgroundTransition() {
        return backgroundTransition;
    }

    @Override
    public void settTransitionDuration(int transitionDuration) {
        // Only stores the value. It does not reapply the theme.
        this.transitionDuration = transitionDuration;
    }

    @Override
    public int getTransitionDuration() {
        return transitionDuration;
    }
}
