/*
 * Two-method contract for showing and hiding a shadow, with no arguments.
 */
package com.dorrorel.activity.ui.discovery.interactor;

public interface ParagraphsShadowHelper {

    void showShadow();

    void hideShadow();
}
