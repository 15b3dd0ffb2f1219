/*
 * Implementers give one int for day mode and one for night.
 */
package com.dorrorel.comp.theme;

/**
 * 提供日间/夜间主题的页面
 */
public interface ITheme {

    int getDayTheme();

    int getNightTheme();
}
