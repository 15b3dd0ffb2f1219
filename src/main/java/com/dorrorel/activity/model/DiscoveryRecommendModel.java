package com.dorrorel.activity.model;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the discovery page's daily recommendations ("wonderfulList"): a picture set shown
 * by its image and opened by id and title.
 */
public class DiscoveryRecommendModel {

    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("imageUrl")
    private String imageUrl;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String toString() {
        return "DiscoveryRecommendModel{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                '}';
    }
}
