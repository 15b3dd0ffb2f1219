/*
 * Read-only forum id and name for one related-forum entry, filled by Gson from the keys forumId
 * and forumName.
 */
package com.dorrorel.activity.ui.discovery.newpostlist.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 相关论坛
 */
public class RelatedForumItem {
    @SerializedName("forumId")
    private int forumId;

    @SerializedName("forumName")
    private String forumName;

    public int getForumId() {
        return forumId;
    }

    public String getForumName() {
        return forumName;
    }
}
