/*
 * Plain mutable holder pairing a title with an integer type; fields are public, so the accessors
 * are optional.
 */
package com.dorrorel.activity.ui.cars.findcars.seriesselector.entity;

public class SeriesGroupBaseData  {

    public String title;
    /**
     * Defaults to zero until set.
     */
    public int type;

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
