/*
 * Puts the discovery package's spacing decoration under the core view package. Each constructor
 * passes its arguments unchanged to the matching superclass constructor and adds no behavior.
 */
package com.dorrorel.core.view;

/**
 * 同 com.dorrorel.activity.ui.discovery.util.SpacingDecoration
 */
public class SpacingDecoration extends com.dorrorel.activity.ui.discovery.util.SpacingDecoration {

    public SpacingDecoration(int horizontalSpacing, int verticalSpacing, boolean includeEdge) {
        super(horizontalSpacing, verticalSpacing, includeEdge);
    }

    /**
     * Takes no vertical spacing argument, so any vertical value comes from the superclass.
     */
    public SpacingDecoration(int horizontalSpacing, boolean includeEdge) {
        super(horizontalSpacing, includeEdge);
    }

    public SpacingDecoration(int horizontalSpacing, boolean includeEdge, int dividerColor) {
        super(horizontalSpacing, includeEdge, dividerColor);
    }
}
