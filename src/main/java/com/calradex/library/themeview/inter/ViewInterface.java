package com.calradex.library.themeview.inter;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

/**
 * View相关接口
 *
 */
public interface ViewInterface {

    /**
     * 将指定的背景列表设置到View中
     *
     * @param background 背景列表
     */
    void settBackground(Drawable[] background);

    /**
     * 将指定的背景颜色列表设置到View中
     *
     * @param backgroundColor 背景颜色列表
     */
    void settBackgroundColor(int[] backgroundColor);

    /**
     * 将指定的背景Tint列表设置到View中
     *
     * @param backgroundTint 背景Tint列表
     */
    void settBackgroundTint(int[] backgroundTint);

    /**
     * 获取用于控制View背景过渡动画的{@link TransitionDrawable}对象
     *
     * @return 返回一个{@link TransitionDrawable}对象
     */
    TransitionDrawable gettBackgroundTransition();

    /**
     * 获取设置View背景的{@link Drawable}数组
     *
     * @return 返回用于设置View背景的数组
     */
    Drawable[] gettBackground();

    /**
     * 获取设置View背景Tint的{@link ColorStateList}数组
     *
     * @return 返回用于设置View背景Tint的对象
     */
    ColorStateList[] gettBackgroundTint();

    /**
     * 获取背景渐变时间
     *
     * @return 返回背景的渐变时间，单位毫秒，默认为0
     */
    int getTransitionDuration();

    /**
     * 设置背景渐变过程使用的时间
     *
     * @param duration 渐变使用的总时间,单位毫秒
     */
    void settTransitionDuration(int duration);
}
