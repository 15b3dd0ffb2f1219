/*
 * Mutable tab model pairing a title with a selected flag. The constructor sets both, and
 * setSelected lets a caller change selection in place without building a new object.
 */
package com.dorrorel.activity.ui.travel.routemap.entity;

import androidx.annotation.Keep;

@Keep
public class TabSelectInfo {

    public String title;

    public boolean selected;

    public TabSelectInfo(String title, boolean isSelected) {
        this.title = title;
        this.selected = isSelected;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
