/*
 * Holds one mall entry that Gson fills from the "imageUrl" and "link" keys, and carries it between
 * Android components as a Parcelable. The public no-arg constructor serves Gson, and the protected
 * Parcel constructor serves CREATOR.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DiscoveryMall implements Parcelable {

    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("link")
    private String link;


    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The protected constructor reads the image URL first and the link second, in this same
        // order. Changing the order on one side only would swap the two values.
        dest.writeString(this.imageUrl);
        dest.writeString(this.link);
    }

    public DiscoveryMall() {
    }

    protected DiscoveryMall(Parcel in) {
        this.imageUrl = in.readString();
        this.link = in.readString();
    }

    public static final Creator<DiscoveryMall> CREATOR = new Creator<DiscoveryMall>() {
        @Override
        public DiscoveryMall createFromParcel(Parcel source) {
            return new DiscoveryMall(source);
        }

        @Override
        public DiscoveryMall[] newArray(int size) {
            return new DiscoveryMall[size];
        }
    };
}
