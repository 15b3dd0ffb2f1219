/*
 * Gson-mapped response holding a single comment count, read from the commentCount key.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

public class CommentCountEntity extends Entity {
    @SerializedName("commentCount")
    private int commentCount;

    public int getCommentCount() {
        return commentCount;
    }
}
