/*
 * Holds one hot entry of the discovery data as Gson reads it, plus an index that callers set
 * later.
 */
package com.dorrorel.activity.model;

import com.google.gson.annotations.SerializedName;

public class DiscoveryHotModel {

    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("link")
    private String link;
    @SerializedName("isHot")
    private int hot;
    @SerializedName("viewCount")
    private int viewCount;

    /**
     * Has no SerializedName; setIndex assigns it and getIndex returns it unchanged.
     */
    private int index;

    public String getLink() {
        return link;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isHot() {
        // Only 1 counts as hot; 0, 2 or a missing key all give false.
        return hot == 1;
    }

    public int getIndex() {
        return index;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public String toString() {
        // Leaves out viewCount and index.
        return "DiscoveryHotModel{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", link='" + link + '\'' +
                ", hot=" + hot +
                '}';
    }
}
