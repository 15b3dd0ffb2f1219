package com.dorrorel.lib.widgets.view.recyclerview.stickydecoration;

import android.view.View;

/**
 * Tells {@link StickyDecoration} the group of each adapter position and the header view to draw
 * for it.
 */
public interface GroupListener {

    /**
     * @return the group of the item, or null for an item outside any group
     */
    String getGroupName(int position);

    /**
     * @return the header view of the item's group, or null
     */
    View getGroupView(int position);
}
