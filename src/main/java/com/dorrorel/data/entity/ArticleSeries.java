/*
 * Holds four long identifiers that link an article to car images: image category, car id from
 * "mid", color and image id. Gson fills them, and only getters exist. The Parcel form is the four
 * longs in declaration order, read back in the same order. Because all four have the same type,
 * reordering one method alone would swap values without any error.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * <p>文章车系信息 / 实体数据</p>
 */
public class ArticleSeries implements Parcelable {
    @SerializedName("imgCategory")
    private long categoryId;
    @SerializedName("mid")
    private long carId;
    /**
     * The color is held as a numeric id, not as a string.
     */
    @SerializedName("color")
    private long carColor;
    @SerializedName("imgId")
    private long imgId;

    public long getCategoryId() {
        return categoryId;
    }

    public long getCarId() {
        return carId;
    }

    public long getCarColor() {
        return carColor;
    }

    public long getImgId() {
        return imgId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.categoryId);
        dest.writeLong(this.carId);
        dest.writeLong(this.carColor);
        dest.writeLong(this.imgId);
    }

    public ArticleSeries() {
    }

    protected ArticleSeries(Parcel in) {
        this.categoryId = in.readLong();
        this.carId = in.readLong();
        this.carColor = in.readLong();
        this.imgId = in.readLong();
    }

    public static final Parcelable.Creator<ArticleSeries> CREATOR = new Parcelable.Creator<ArticleSeries>() {
        @Override
        public ArticleSeries createFromParcel(Parcel source) {
            return new ArticleSeries(source);
        }

        @Override
        public ArticleSeries[] newArray(int size) {
            return new ArticleSeries[size];
        }
    };
}
