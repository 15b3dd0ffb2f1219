/*
 * Wraps one page of topics from JSON, where list holds the entries and hasMore is 1 when more
 * pages exist. The duplicate-removal interface reads the entries through getItems and keeps its
 * own isFinal flag, changed only by setFinal.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.model.TopicEntity;
import com.dorrorel.data.util.duplicate.RemoveDuplicateItemsHelper;

import java.util.List;

public class TopicListInfo extends Entity implements RemoveDuplicateItemsHelper<TopicEntity> {
    @SerializedName("list")
    List<TopicEntity> lists;
    @SerializedName("hasMore")
    int hasMore;
    private boolean isFinal;

    public List<TopicEntity> getLists() {
        return lists;
    }

    public boolean getHasMore() {
        return hasMore == 1;
    }

    @Override public boolean isFinal() {
        return isFinal;
    }

    /**
     * Depends only on the server flag: any hasMore other than 1, including an absent key read as
     * 0, counts as the last page.
     */
    @Override public boolean isOriginalFinal() {
        return hasMore != 1;
    }

    @Override public void setFinal(boolean isFinal) {
        this.isFinal = isFinal;
    }

    @Override public List<TopicEntity> getItems() {
        return lists;
    }
}
