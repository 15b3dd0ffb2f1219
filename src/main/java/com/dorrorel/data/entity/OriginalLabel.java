/*
 * Holds one label with id, name, type, category and link, filled by Gson from JSON keys of the
 * same names and passed between Android components as a Parcelable. Writing and reading use one
 * fixed field order, so writeToParcel and the Parcel constructor must always change together.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OriginalLabel implements Parcelable {
    @SerializedName("category")
    public int category;

    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("type")
    public int type;

    @SerializedName("link")
    public String link;

    /**
     * Link is not a parameter here, so it stays null until Gson, the Parcel constructor or direct
     * access to the public field assigns it.
     */
    public OriginalLabel(int id, String name, int type, int category) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.category = category;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCategory() {
        return category;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getLink() {
        return link;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order is name, id, type, category, link, which is not the declaration order. The
        // Parcel constructor reads in exactly this order, and any mismatch shifts every later
        // value into the wrong field.
        parcel.writeString(this.name);
        parcel.writeInt(this.id);
        parcel.writeInt(this.type);
        parcel.writeInt(this.category);
        parcel.writeString(this.link);
    }

    public OriginalLabel(Parcel in) {
        this.name = in.readString();
        this.id = in.readInt();
        this.type = in.readInt();
        this.category = in.readInt();
        this.link = in.readString();
    }

    public static final Parcelable.Creator<OriginalLabel> CREATOR = new Parcelable.Creator<OriginalLabel>() {
        @Override
        public OriginalLabel createFromParcel(Parcel source) {
            return new OriginalLabel(source);
        }

        @Override
        public OriginalLabel[] newArray(int size) {
            return new OriginalLabel[size];
        }
    };
}
