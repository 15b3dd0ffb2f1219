/*
 * Wraps a list of saved entries read from the "dataList" key, with a "hasMore" flag, and exposes
 * them to RemoveDuplicateItemsHelper. getDataList and getItems return the same list object, and
 * setNewsList can replace that list.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.util.duplicate.RemoveDuplicateItemsHelper;

import java.util.List;

public class FavoriteContents extends Entity implements RemoveDuplicateItemsHelper<FavoriteContent> {

    @SerializedName("hasMore")
    private int hasMore;
    private boolean isFinal;

    @SerializedName("dataList")
    private List<FavoriteContent> newsList;

    public List<FavoriteContent> getDataList() {
        return newsList;
    }

    public void setNewsList(List<FavoriteContent> newsList) {
        this.newsList = newsList;
    }

    @Override
    public boolean isFinal() {
        return isFinal;
    }

    @Override
    public boolean isOriginalFinal() {
        // Counts as final for any hasMore other than 1, including 0 when the key is missing.
        return hasMore != 1;
    }

    @Override
    public void setFinal(boolean f) {
        isFinal = f;
    }

    @Override
    public List<FavoriteContent> getItems() {
        return newsList;
    }
}
