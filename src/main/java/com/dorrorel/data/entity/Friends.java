/*
 * Holds one page of Friend items with two paging flags, and exposes the list to
 * RemoveDuplicateItemsHelper through getItems.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.util.duplicate.RemoveDuplicateItemsHelper;

import java.util.List;

public class Friends extends Entity implements RemoveDuplicateItemsHelper<Friend> {
    @SerializedName("hasMore")
    private int hasMore;
    @SerializedName("isFinal")
    private boolean isFinal;

    @SerializedName("list")
    private List<Friend> friends;

    public int getHasMore() {
        return hasMore;
    }

    public List<Friend> getFriends() {
        return friends;
    }

    @Override
    public boolean isFinal() {
        return isFinal;
    }

    @Override
    public void setFinal(boolean aFinal) {
        isFinal = aFinal;
    }

    @Override
    public boolean isOriginalFinal() {
        // Derived from hasMore and kept apart from the settable isFinal flag: hasMore 0 gives
        // true, and 1 gives false.
        return hasMore == 0;
    }

    @Override
    public List<Friend> getItems() {
        // Returns the same list object as getFriends.
        return friends;
    }
}
