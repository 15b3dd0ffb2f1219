/*
 * Holds one image reference: its source, a category index and a position. Gson parses these
 * values, and they are parceled in that same order.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RecommendSeriesImage implements Parcelable {
    @SerializedName("src")
    private String imageSrc;

    /**
     * A boxed Long, so a missing categoryIndex key stays null instead of becoming 0. Callers that
     * unbox it must handle null.
     */
    @SerializedName("categoryIndex")
    private Long categoryIndex;

    @SerializedName("index")
    private int index;

    public String getImageSrc() {
        return imageSrc;
    }

    public Long getCategoryIndex() {
        return categoryIndex;
    }

    public int getIndex() {
        return index;
    }

    public RecommendSeriesImage() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imageSrc);
        // writeValue writes a type tag with the value, which lets a null Long pass through.
        // writeLong would throw when unboxing null.
        dest.writeValue(this.categoryIndex);
        dest.writeInt(this.index);
    }

    protected RecommendSeriesImage(Parcel in) {
        this.imageSrc = in.readString();
        // readValue returns null when null was written and a Long otherwise. The cast holds only
        // because writeValue was given a Long.
        this.categoryIndex = (Long) in.readValue(Long.class.getClassLoader());
        this.index = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RecommendSeriesImage> CREATOR = new Creator<RecommendSeriesImage>() {
        @Override
        public RecommendSeriesImage createFromParcel(Parcel source) {
            return new RecommendSeriesImage(source);
        }

        @Override
        public RecommendSeriesImage[] newArray(int size) {
            return new RecommendSeriesImage[size];
        }
    };
}
