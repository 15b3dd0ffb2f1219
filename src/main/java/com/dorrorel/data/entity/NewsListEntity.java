/*
 * One page of articles plus a flag telling whether more pages exist, exposed to
 * RemoveDuplicateItemsHelper through getItems.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.model.ArticleEntity;
import com.dorrorel.data.util.duplicate.RemoveDuplicateItemsHelper;

import java.util.List;

public class NewsListEntity extends Entity implements RemoveDuplicateItemsHelper<ArticleEntity> {
    @SerializedName("hasMore")
    int hasMore;
    @SerializedName("newsList")
    List<ArticleEntity> newsList;
    /**
     * Kept apart from hasMore: isOriginalFinal reports the server's flag, while this value changes
     * only through setFinal.
     */
    private boolean isFinal;

    public NewsListEntity(int hasMore, List<ArticleEntity> newsList) {
        this.hasMore = hasMore;
        this.newsList = newsList;
    }

    public NewsListEntity() {
    }

    /**
     * Only 1 means more pages; 0 or any other value reads as no more.
     */
    public boolean hasMore() {
        return hasMore == 1;
    }

    public List<ArticleEntity> getNewsList() {
        return newsList;
    }

    @Override
    public boolean isFinal() {
        return isFinal;
    }

    @Override
    public boolean isOriginalFinal() {
        return !hasMore();
    }

    @Override
    public void setFinal(boolean aFinal) {
        isFinal = aFinal;
    }

    @Override
    public List<ArticleEntity> getItems() {
        return getNewsList();
    }
}
