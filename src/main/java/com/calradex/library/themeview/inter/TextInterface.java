package com.calradex.library.themeview.inter;

import android.content.res.ColorStateList;

/**
 * 需要处理文本相关主题的抽象接口
 *
 */
public interface TextInterface {
    /**
     * 将指定的文字颜色集合设置到View中
     *
     * @param textColor 文字颜色列表
     */
    void settTextColor(int[] textColor);

    /**
     * 将指定的文字提示颜色颜色集合设置到View中
     *
     * @param textColorHint 文字提示颜色列表
     */
    void settTextColorHint(int[] textColorHint);

    /**
     * 将指定的文字高亮颜色集合设置到View中
     *
     * @param textColorHighlight 文字高亮颜色列表
     */
    void settTextColorHighlight(int[] textColorHighlight);

    /**
     * 将指定的文字链接颜色集合设置到View中
     *
     * @param textColorLink 文字链接颜色集合
     */
    void settTextColorLink(int[] textColorLink);

    /**
     * 将指定的阴影颜色设置到View中
     *
     * @param shadowColor 阴影颜色列表
     */
    void settShadowColor(int[] shadowColor);

    /**
     * 获取用于设置文字颜色的颜色集合
     *
     * @return 返回用于文字颜色设置的颜色合集
     */
    ColorStateList[] gettTextColor();

    /**
     * 获取用于设置文字提示颜色的颜色集合
     *
     * @return 返回用于文字提示颜色设置的颜色合集
     */
    ColorStateList[] gettTextColorHint();

    /**
     * 获取用于设置文字高亮颜色列表
     *
     * @return 返回用于文字高亮颜色设置的颜色合集
     */
    int[] gettTextColorHighlight();

    /**
     * 获取用于设置文字链接颜色的颜色集合列表
     *
     * @return 返回用于文字链接颜色设置的颜色合集
     */
    ColorStateList[] gettTextColorLink();

    /**
     * 获取用于设置文字阴影颜色的颜色集合列表
     *
     * @return 返回用于文字阴影颜色设置的颜色合集
     */
    int[] gettShadowColor();
}
