/*
 * Describes a tab's background as Gson reads it from JSON and copies it across a Parcel: a type,
 * two image URLs, a start and end color, a dark-theme flag and a control color. The two color
 * getters check their strings with Color.parseColor. They replace an unparseable value with white
 * before returning it, so callers always get a parseable color.
 */
package com.dorrorel.data.entity;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Tab background style from JSON, also Parcelable. The write and read order must stay type,
 * imageUrl, colorStart, colorEnd, isBlackTheme, moreControlColor, pictureUrl.
 */
public class TabBackgroundInfo implements Parcelable {

    @SerializedName("pictureUrl")
    private String pictureUrl;
    @SerializedName("type")
    private int type;
    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("colorStart")
    private String colorStart;
    @SerializedName("colorEnd")
    private String colorEnd;
    /**
     * Kept as an int rather than a boolean to match the JSON value, so callers compare it
     * themselves.
     */
    @SerializedName("isBlackTheme")
    private int isBlackTheme;
    @SerializedName("moreControlColor")
    private String moreControlColor;

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getIsBlackTheme() {
        return isBlackTheme;
    }

    public void setIsBlackTheme(int isBlackTheme) {
        this.isBlackTheme = isBlackTheme;
    }

    public String getMoreControlColor() {
        return moreControlColor;
    }

    public void setMoreControlColor(String moreControlColor) {
        this.moreControlColor = moreControlColor;
    }

    public void setColorStart(String colorStart) {
        this.colorStart = colorStart;
    }

    public void setColorEnd(String colorEnd) {
        this.colorEnd = colorEnd;
    }

    public int getType() {
        return type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * This getter has a side effect: a value that fails to parse, such as null or "#GG0000", is
     * overwritten in the field with "#FFFFFF", so later calls and writeToParcel see the fallback
     * too. A value that parses, such as "#1A2B3C", is returned unchanged.
     */
    public String getColorStart() {
        try {
            Color.parseColor(colorStart);
        }catch (Exception e){
            colorStart = "#FFFFFF";
        }
        return colorStart;
    }

    /**
     * Applies the same check and fallback as getColorStart, here to colorEnd.
     */
    public String getColorEnd() {
        try {
            Color.parseColor(colorEnd);
        }catch (Exception e){
            colorEnd = "#FFFFFF";
        }
        return colorEnd;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the raw fields, not the getters' results. A color never read through its getter
        // crosses the Parcel unchecked and is validated only when read on the other side.
        dest.writeInt(this.type);
        dest.writeString(this.imageUrl);
        dest.writeString(this.colorStart);
        dest.writeString(this.colorEnd);
        dest.writeInt(this.isBlackTheme);
        dest.writeString(this.moreControlColor);
        dest.writeString(this.pictureUrl);
    }

    public TabBackgroundInfo() {
    }

    protected TabBackgroundInfo(Parcel in) {
        this.type = in.readInt();
        this.imageUrl = in.readString();
        this.colorStart = in.readString();
        this.colorEnd = in.readString();
        this.isBlackTheme = in.readInt();
        this.moreControlColor = in.readString();
        this.pictureUrl = in.readString();
    }

    public static final Creator<TabBackgroundInfo> CREATOR = new Creator<TabBackgroundInfo>() {
        @Override
        public TabBackgroundInfo createFromParcel(Parcel source) {
            return new TabBackgroundInfo(source);
        }

        @Override
        public TabBackgroundInfo[] newArray(int size) {
            return new TabBackgroundInfo[size];
        }
    };
}
