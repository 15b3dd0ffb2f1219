/*
 * Wraps a list of users from the "fansList" key together with a "hasMore" flag, and exposes both
 * to RemoveDuplicateItemsHelper. isFinal starts false and changes only through setFinal.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.util.duplicate.RemoveDuplicateItemsHelper;

import java.util.List;

public class FanAndFollowListEntity extends Entity implements RemoveDuplicateItemsHelper<FanAndFollow> {
    @SerializedName("fansList")
    List<FanAndFollow> fansList;
    @SerializedName("hasMore")
    int hasMore;
    private boolean isFinal;

    public boolean hasMore() {
        return hasMore == 1;
    }

    public List<FanAndFollow> getFansList() {
        return fansList;
    }

    @Override
    public boolean isFinal() {
        return isFinal;
    }

    @Override
    public boolean isOriginalFinal() {
        // Counts as final whenever hasMore is not 1, so a response without "hasMore" leaves 0 and
        // reads as final.
        return !hasMore();
    }

    @Override
    public void setFinal(boolean f) {
        isFinal = f;
    }

    @Override
    public List<FanAndFollow> getItems() {
        return getFansList();
    }
}
