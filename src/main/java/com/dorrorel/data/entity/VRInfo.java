/*
 * Gson model that adds an image URL and a VR link, both read-only from outside, to the fields it
 * inherits from CarImageModel.
 */
package com.dorrorel.data.entity;

import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VRInfo extends CarImageModel implements Parcelable {
    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("vrLink")
    private String vrLink;


    public String getImageUrl() {
        return imageUrl;
    }

    public String getVrLink() {
        return vrLink;
    }
}
