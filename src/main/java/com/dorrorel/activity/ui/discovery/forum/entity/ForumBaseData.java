package com.dorrorel.activity.ui.discovery.forum.entity;

/**
 * One row of the forum details list: type is the adapter view type (ForumDetailsHelper.ITEM_TYPE_*)
 * and title the row's heading.
 */
public class ForumBaseData {
    public int type;
    public String title;

    public ForumBaseData(int type, String title) {
        this.type = type;
        this.title = title;
    }
}
