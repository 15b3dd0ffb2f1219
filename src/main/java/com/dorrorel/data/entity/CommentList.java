/*
 * Page of comments holding a hot list and a regular list, plus a hasMore flag. getItems exposes
 * only the regular list to the duplicate-items helper.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.util.duplicate.RemoveDuplicateItemsHelper;

import java.util.List;

public class CommentList extends Entity implements RemoveDuplicateItemsHelper<Comment> {
    @SerializedName("topComment")
    private List<Comment> hot;

    @SerializedName("newComment")
    private List<Comment> items;

    @SerializedName("hasMore")
    private boolean hasMore;

    public CommentList(List<Comment> hot, List<Comment> items, boolean hasMore) {
        this.hot = hot;
        this.items = items;
        this.hasMore = hasMore;
    }

    public CommentList() {
    }

    /**
     * isFinal and isOriginalFinal both derive from the single hasMore flag. setFinal(true) clears
     * hasMore and so flips both together.
     */
    @Override
    public boolean isFinal() {
        return !hasMore;
    }

    @Override
    public boolean isOriginalFinal() {
        return !hasMore;
    }

    @Override
    public void setFinal(boolean aFinal) {
        hasMore = !aFinal;
    }

    public List<Comment> getHot() {
        return hot;
    }

    @Override
    public List<Comment> getItems() {
        return items;
    }
}
