/*
 * Holds one post entry of a post-subject list, which Gson maps from the JSON keys postId,
 * postTitle, postLink, postImage, forumName and replyCount into private fields. Only getters are
 * exposed, so values come from deserialization alone. A missing key leaves its int at 0 or its
 * string null, and toString prints every field.
 */
package com.dorrorel.activity.model;

import com.google.gson.annotations.SerializedName;

public class PostSubjectModel {
    @SerializedName("postId")
    private int id;

    @SerializedName("postTitle")
    private String title;

    @SerializedName("postLink")
    private String link;

    @SerializedName("postImage")
    private String imageUrl;

    @SerializedName("forumName")
    private String forumName;

    @SerializedName("replyCount")
    private int replyCount;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getForumName() {
        return forumName;
    }

    public int getReplyCount() {
        return replyCount;
    }

    @Override
    public String toString() {
        return "PostSubjectModel{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", link='" + link + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", forumName='" + forumName + '\'' +
                ", replyCount=" + replyCount +
                '}';
    }
}
