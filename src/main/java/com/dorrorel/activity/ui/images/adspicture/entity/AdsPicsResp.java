/*
 * Gson model for a promotional picture response, holding a title, link, description and a list of
 * image URLs, read through getters only.
 */
package com.dorrorel.activity.ui.images.adspicture.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdsPicsResp {

    /**
     * desc : 链接标题
     * notes : 链接描述
     */

    @SerializedName("desc")
    private String desc;
    @SerializedName("link")
    private String link;
    @SerializedName("notes")
    private String notes;
    /**
     * The JSON field url holds an array, so one response can carry several image addresses.
     */
    @SerializedName("url")
    private List<String> url;

    public String getNotes() {
        return notes;
    }

    public List<String> getUrl() {
        return url;
    }

    public String getLink() {
        return link;
    }

    public String getDesc() {
        return desc;
    }
}
