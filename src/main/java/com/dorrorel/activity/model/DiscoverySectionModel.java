package com.dorrorel.activity.model;

import androidx.annotation.AttrRes;

/**
 * A section header row of the discovery list: a themed icon (a theme attribute) and its title.
 */
public class DiscoverySectionModel {

    @AttrRes
    private final int iconResId;
    private final String text;

    public DiscoverySectionModel(@AttrRes int iconResId, String text) {
        this.iconResId = iconResId;
        this.text = text;
    }

    @AttrRes
    public int getIconResId() {
        return iconResId;
    }

    public String getText() {
        return text;
    }
}
