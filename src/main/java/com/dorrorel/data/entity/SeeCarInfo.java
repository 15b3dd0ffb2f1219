/*
 * Gson model that extends CarImageModel with a type code, a VR link, an image URL, a list of long
 * ids read from "midList" and a list of color strings. It adds getters only.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SeeCarInfo extends CarImageModel {
    /**
     * Package-private, unlike the other fields, so code in this package can read or set it without
     * using getType.
     */
    @SerializedName("type")
    int type;
    @SerializedName("vrLink")
    private String vrLink;
    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("midList")
    private List<Long> ids;
    @SerializedName("colors")
    private List<String> colors;

    public int getType() {
        return type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<Long> getIds() {
        return ids;
    }

    public List<String> getColors() {
        return colors;
    }

    public String getVrLink() {
        return vrLink;
    }
}
