/*
 * A page of Attitude items parsed from JSON, given to the duplicate-removal helper through
 * getItems, with a server paging flag and a separate flag set through setFinal.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.util.duplicate.RemoveDuplicateItemsHelper;

import java.util.List;

public class Attitudes extends Entity implements RemoveDuplicateItemsHelper<Attitude> {
    @SerializedName("hasMore")
    private int hasMore;//是否有跟多
    @SerializedName("list")
    private List<Attitude> lists;
    private boolean isFinal;

    public List<Attitude> getLists() {
        return lists;
    }

    @Override
    public boolean isFinal() {
        return isFinal;
    }

    /**
     * hasMore equal to 1 means more pages and gives false; any other value, 0 included, gives
     * true.
     */
    @Override
    public boolean isOriginalFinal() {
        return hasMore != 1;
    }

    @Override
    public void setFinal(boolean aFinal) {
        isFinal = aFinal;
    }

    @Override
    public List<Attitude> getItems() {
        return lists;
    }
}
