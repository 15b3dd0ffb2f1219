package com.dorrorel.lib.widgets.view.recyclerview.stickydecoration;

/**
 * A list entry that belongs to a named group; {@link StickyDecoration} draws a header above the
 * first entry of each group.
 */
public class SectionData {

    private String groupName;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
