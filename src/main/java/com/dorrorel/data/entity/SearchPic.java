/*
 * Describes one picture hit from a search response: image and source URLs, a title, a type, an id
 * and a colour entry. Gson fills it from JSON, and the Parcelable members copy all eight fields
 * through a Parcel.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SearchPic implements Parcelable {
    /**
     * colorId, colorName and color are three separate JSON keys. Nothing here links or checks
     * them, and a missing key leaves 0 or null.
     */
    @SerializedName("colorId")
    private int colorId;

    @SerializedName("colorName")
    private String colorName;

    @SerializedName("color")
    private String color;
    @SerializedName("sourceUrl")
    private String sourceUrl;

    @SerializedName("imageUrl")
    private String imageUrl;

    @SerializedName("type")
    private int type;

    /**
     * The JSON key pserid is read into the field id, so getId returns the pserid value.
     */
    @SerializedName("pserid")
    private long id;

    @SerializedName("imageTitle")
    private String imageTitle;

    public String getSourceUrl() {
        return sourceUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getType() {
        return type;
    }

    public long getId() {
        return id;
    }

    public String getImageTitle() {
        return imageTitle;
    }

    public String getColor() {
        return color;
    }

    public String getColorName() {
        return colorName;
    }

    public int getColorId() {
        return colorId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Eight values are written in this order and read back in the same order by the Parcel
     * constructor. type, id and colorId are primitives of different widths, so a reordering shifts
     * every read after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imageUrl);
        dest.writeInt(this.type);
        dest.writeLong(this.id);
        dest.writeString(this.imageTitle);
        dest.writeString(this.color);
        dest.writeString(this.colorName);
        dest.writeInt(this.colorId);
        dest.writeString(this.sourceUrl);
    }

    public SearchPic() {
    }

    /**
     * Mirrors writeToParcel read for read. A new field must be added at the same position in both
     * methods.
     */
    protected SearchPic(Parcel in) {
        this.imageUrl = in.readString();
        this.type = in.readInt();
        this.id = in.readLong();
        this.imageTitle = in.readString();
        this.color = in.readString();
        this.colorName = in.readString();
        this.colorId = in.readInt();
        this.sourceUrl = in.readString();
    }

    /**
     * Rebuilds instances through the protected Parcel constructor. Android finds it by this exact
     * name.
     */
    public static final Creator<SearchPic> CREATOR = new Creator<SearchPic>() {
        @Override
        public SearchPic createFromParcel(Parcel source) {
            return new SearchPic(source);
        }

        @Override
        public SearchPic[] newArray(int size) {
            return new SearchPic[size];
        }
    };
}
