/*
 * Carries the theme value posted on the bus after a theme change.
 */
package com.dorrorel.comp.theme;

public class ThemeEvent {

    public int theme;

}
