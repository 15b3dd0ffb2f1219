/*
 * A single callback that receives a ThemeEvent once a theme is applied.
 */
package com.dorrorel.comp.theme;

/**
 * 主题切换后收到通知
 */
public interface IThemeListener {

    void onThemeApply(ThemeEvent event);
}
