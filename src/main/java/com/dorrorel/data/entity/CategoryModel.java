/*
 * Holds one category record that Gson maps from the JSON keys categoryName, shortName, categoryId
 * and imageCount. It also moves between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must use the same field order. CREATOR is the hook the framework calls to
 * rebuild one instance or to allocate an array of them.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CategoryModel implements Parcelable {

    @SerializedName("categoryName")
    public String categoryName;

    @SerializedName("shortName")
    public String shortName;

    @SerializedName("categoryId")
    public long categoryId;

    /**
     * This is declared as a String, not a number, so callers must parse it before doing any
     * arithmetic with it.
     */
    @SerializedName("imageCount")
    public String imageCount;

    public CategoryModel() {
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getImageCount() {
        return imageCount;
    }

    public void setImageCount(String imageCount) {
        this.imageCount = imageCount;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel order is categoryId, shortName, categoryName, then imageCount. The constructor must
        // read the long before the strings, or the string read consumes the wrong bytes.
        dest.writeLong(this.categoryId);
        dest.writeString(this.shortName);
        dest.writeString(this.categoryName);
        dest.writeString(this.imageCount);
    }

    /**
     * Reads each field back in the order writeToParcel wrote it; the framework reaches this
     * constructor through CREATOR.
     */
    public CategoryModel(Parcel in) {
        this.categoryId = in.readLong();
        this.shortName = in.readString();
        this.categoryName = in.readString();
        this.imageCount = in.readString();
    }

    public static final Creator<CategoryModel> CREATOR = new Creator<CategoryModel>() {
        @Override
        public CategoryModel createFromParcel(Parcel source) {
            return new CategoryModel(source);
        }

        @Override
        public CategoryModel[] newArray(int size) {
            return new CategoryModel[size];
        }
    };
}
