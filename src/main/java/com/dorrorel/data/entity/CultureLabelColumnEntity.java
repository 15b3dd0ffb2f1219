/*
 * Holds one label column, a category id and name that Gson parses from category_id and name, and
 * parcels both in that order.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CultureLabelColumnEntity implements Parcelable {
    @SerializedName("category_id")
    private long   category_id;
    @SerializedName("name")
    private String name;

    /**
     * Exposes category_id under a different Java name; the JSON key is still category_id.
     */
    public long getLabelCategoryId() {
        return category_id;
    }

    public String getLabelCategoryName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the id, then the name. The Parcel constructor reads them in that order, and
     * CultureEntity and CultureLabelEntityCulture rebuild lists of these through CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.category_id);
        dest.writeString(this.name);
    }

    public CultureLabelColumnEntity() {
    }

    protected CultureLabelColumnEntity(Parcel in) {
        this.category_id = in.readLong();
        this.name = in.readString();
    }

    public static final Creator<CultureLabelColumnEntity> CREATOR = new Creator<CultureLabelColumnEntity>() {
        @Override
        public CultureLabelColumnEntity createFromParcel(Parcel source) {
            return new CultureLabelColumnEntity(source);
        }

        @Override
        public CultureLabelColumnEntity[] newArray(int size) {
            return new CultureLabelColumnEntity[size];
        }
    };
}
