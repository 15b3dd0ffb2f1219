/*
 * Describes one entry with an integer type, a name, an image URL and two links. Gson fills it, and
 * it passes between components as a Parcelable, written and read field by field in one fixed
 * order.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Energy implements Parcelable{

    @SerializedName("type")
    private int type;

    @SerializedName("name")
    private String name;

    /**
     * Filled from the lowercase "imgurl" key, not from "imageUrl".
     */
    @SerializedName("imgurl")
    private String imageUrl;

    @SerializedName("url")
    private String url;

    /**
     * Filled from the "weblink" key and returned by getToolLink.
     */
    @SerializedName("weblink")
    private String toolLink;


    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getToolLink() {
        return toolLink;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is type, name, imageUrl, toolLink, url, so toolLink comes before url, unlike
        // the order of the field declarations. The Parcel constructor must read in exactly this
        // order, or the two links swap.
        dest.writeInt(this.type);
        dest.writeString(this.name);
        dest.writeString(this.imageUrl);
        dest.writeString(this.toolLink);
        dest.writeString(this.url);
    }

    public Energy() {
    }

    protected Energy(Parcel in) {
        this.type = in.readInt();
        this.name = in.readString();
        this.imageUrl = in.readString();
        this.toolLink = in.readString();
        this.url = in.readString();
    }

    public static final Parcelable.Creator<Energy> CREATOR = new Parcelable.Creator<Energy>() {
        @Override
        public Energy createFromParcel(Parcel source) {
            return new Energy(source);
        }

        @Override
        public Energy[] newArray(int size) {
            return new Energy[size];
        }
    };
}
