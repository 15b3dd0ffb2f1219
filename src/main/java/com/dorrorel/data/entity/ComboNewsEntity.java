/*
 * Wraps a page of Article items and a hasMore flag from JSON and exposes them to
 * RemoveDuplicateItemsHelper. isFinal and isOriginalFinal both return hasMore, and setFinal
 * overwrites that same field. After setFinal, all three readers, isHasMore included, report the
 * new value, and getItems and getList return the same list.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.util.duplicate.RemoveDuplicateItemsHelper;

import java.util.List;

public class ComboNewsEntity implements RemoveDuplicateItemsHelper<Article> {
    @SerializedName("newsList")
    private List<Article> list;
    @SerializedName("hasMore")
    private boolean hasMore;

    public boolean isHasMore() {
        return hasMore;
    }

    public List<Article> getList() {
        return list;
    }

    @Override
    public boolean isFinal() {
        return hasMore;
    }

    @Override
    public boolean isOriginalFinal() {
        return hasMore;
    }

    @Override
    public void setFinal(boolean isFinal) {
        hasMore = isFinal;
    }

    @Override
    public List<Article> getItems() {
        return list;
    }
}
