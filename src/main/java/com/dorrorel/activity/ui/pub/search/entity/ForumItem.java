/*
 * Gson model of one forum: an int id, name, image, and post and thread counts kept as strings,
 * plus a collected flag. The collected flag is the only field with a setter, so code can flip it
 * on the object in place, for example after a collect action, without reloading the item. toString
 * prints every field.
 */
package com.dorrorel.activity.ui.pub.search.entity;

import com.google.gson.annotations.SerializedName;

public class ForumItem {
    /**
     * fid : 97
     * forumName : 旗舰车主
     * posts : 491619
     * threads : 35378
     * isCollection : false
     */

    @SerializedName("fid")
    private int fid;
    @SerializedName("forumName")
    private String forumName;
    @SerializedName("posts")
    private String posts;
    @SerializedName("threads")
    private String threads;
    @SerializedName("image")
    private String image;
    /**
     * The only mutable field, changed through setIsCollection; it is false when the JSON omits it.
     */
    @SerializedName("isCollection")
    private boolean isCollection;

    public int getFid() {
        return fid;
    }

    public String getForumName() {
        return forumName;
    }

    public String getPosts() {
        return posts;
    }

    public String getThreads() {
        return threads;
    }

    public String getImage() {
        return image;
    }

    public boolean getIsCollection() {
        return isCollection;
    }

    /**
     * Updates just this object; nothing else is told of the change.
     */
    public void setIsCollection(boolean isCollection) {
        this.isCollection = isCollection;
    }

    @Override
    public String toString() {
        return "ForumItem{" +
                "fid=" + fid +
                ", forumName='" + forumName + '\'' +
                ", posts='" + posts + '\'' +
                ", threads='" + threads + '\'' +
                ", image='" + image + '\'' +
                ", isCollection=" + isCollection +
                '}';
    }
}
