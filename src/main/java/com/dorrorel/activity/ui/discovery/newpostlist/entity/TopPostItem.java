/*
 * Holds a post's numeric id and title, filled from JSON by Gson under the postId and postTitle
 * keys, with getters and setters.
 */
package com.dorrorel.activity.ui.discovery.newpostlist.entity;

import com.google.gson.annotations.SerializedName;

public class TopPostItem extends PostBaseData {
    /**
     * Passes the item type straight to PostBaseData; this class stores no copy of it.
     */
    public TopPostItem(int itemType) {
        super(itemType);
    }

    @SerializedName("postId")
    public int postId;
    @SerializedName("postTitle")
    public String postTitle;

    public int getPostId() {
        return postId;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public void setPostTitle(String postTitle) {
        this.postTitle = postTitle;
    }

    public String getPostTitle() {
        return postTitle;
    }
}
