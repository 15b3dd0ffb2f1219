/*
 * Holds a title and an int position and moves them between Android components as a Parcelable. The
 * title is written first and the position second, and the Parcel constructor must read them in
 * that order or the string and int reads misalign.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CatalogEntity implements Parcelable {
    private String title;
    /**
     * Is 0 on a new instance and changes only through setOriginalPosition or the Parcel
     * constructor.
     */
    private int originalPosition;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getOriginalPosition() {
        return originalPosition;
    }

    public void setOriginalPosition(int originalPosition) {
        this.originalPosition = originalPosition;
    }

    public CatalogEntity() {
    }

    protected CatalogEntity(Parcel in) {
        title = in.readString();
        originalPosition = in.readInt();
    }

    public static final Creator<CatalogEntity> CREATOR = new Creator<CatalogEntity>() {
        @Override
        public CatalogEntity createFromParcel(Parcel in) {
            return new CatalogEntity(in);
        }

        @Override
        public CatalogEntity[] newArray(int size) {
            return new CatalogEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(originalPosition);
    }
}
