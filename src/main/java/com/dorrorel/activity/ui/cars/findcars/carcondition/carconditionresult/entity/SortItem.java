/*
 * Plain holder for one sort option's title, selected flag and numeric id; the fields are public,
 * so they can be read and set directly or through the matching getters and setters.
 */
package com.dorrorel.activity.ui.cars.findcars.carcondition.carconditionresult.entity;

public class SortItem {
    public String title;
    public boolean selected;
    public int id;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
