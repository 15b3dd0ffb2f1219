/*
 * Mutable holder for an int id, a title and a select flag, which can be reached through the public
 * fields or through the getters and setters.
 */
package com.dorrorel.data.entity;

public class XBBHeadData {
    public int id;
    public String title;
    public boolean select;

    public int getId() {
        return id;
    }

    public boolean getSelect() {
        return select;
    }

    public String getTitle() {
        return title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
