/*
 * Holds an image reference with its width and height, mapped from the JSON keys coverUrl,
 * coverWidth and coverHeight, and passable through a Parcel.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CoverEntity implements Parcelable {
    @SerializedName("coverUrl")
    public String coverUrl;
    @SerializedName("coverWidth")
    public int coverWidth;
    @SerializedName("coverHeight")
    public int coverHeight;

    public int getCoverHeight() {
        return coverHeight;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getCoverWidth() {
        return coverWidth;
    }

    public void setCoverHeight(int coverHeight) {
        this.coverHeight = coverHeight;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setCoverWidth(int coverWidth) {
        this.coverWidth = coverWidth;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes url, width and height in that order. The Parcel constructor reads the same sequence,
     * so adding or reordering a field means changing both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.coverUrl);
        dest.writeInt(this.coverWidth);
        dest.writeInt(this.coverHeight);
    }

    /**
     * Leaves coverUrl null and both sizes at 0 until the setters or the JSON mapping fill them.
     */
    public CoverEntity() {
    }

    public CoverEntity(Parcel in) {
        this.coverUrl = in.readString();
        this.coverWidth = in.readInt();
        this.coverHeight = in.readInt();
    }

    public static final Creator<CoverEntity> CREATOR = new Creator<CoverEntity>() {
        @Override
        public CoverEntity createFromParcel(Parcel source) {
            return new CoverEntity(source);
        }

        @Override
        public CoverEntity[] newArray(int size) {
            return new CoverEntity[size];
        }
    };
}
