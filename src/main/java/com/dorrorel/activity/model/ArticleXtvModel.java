/*
 * Video list entry created by `ArticlesModel`'s article deserializer for type 7. That deserializer
 * copies play count, publish time, video id, middle and long titles, small and big screenshots,
 * and category id and name from the JSON item. The class only stores these values; its one
 * conversion turns stored seconds into milliseconds. Parceling appends the nine fields after
 * `ArticleModel`'s own.
 */
package com.dorrorel.activity.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ArticleXtvModel extends ArticleModel {

    public static final Parcelable.Creator<ArticleXtvModel> CREATOR = new Parcelable.Creator<ArticleXtvModel>() {
        @Override
        public ArticleXtvModel createFromParcel(Parcel source) {
            return new ArticleXtvModel(source);
        }

        @Override
        public ArticleXtvModel[] newArray(int size) {
            return new ArticleXtvModel[size];
        }
    };
    private int playCount;
    /**
     * Stored as received, in seconds; only the getter applies the factor of 1000.
     */
    private long publicTime;
    private String tvId;
    private String middleTitle;
    private String longTitle;
    private String screenshotSmall;
    private String screenshotBig;
    private int categoryId;
    private String categoryName;

    public ArticleXtvModel() {
        super();
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public long getPublicTime() {
        // For a stored 1500000000 this returns 1500000000000, a millisecond value.
        return publicTime * 1000L;
    }

    public void setPublicTime(long publicTime) {
        this.publicTime = publicTime;
    }

    public String getTvId() {
        return tvId;
    }

    public void setTvId(String tvId) {
        this.tvId = tvId;
    }

    public String getMiddleTitle() {
        return middleTitle;
    }

    public void setMiddleTitle(String middleTitle) {
        this.middleTitle = middleTitle;
    }

    public String getLongTitle() {
        return longTitle;
    }

    public void setLongTitle(String longTitle) {
        this.longTitle = longTitle;
    }

    public String getScreenshotSmall() {
        return screenshotSmall;
    }

    public void setScreenshotSmall(String screenshotSmall) {
        this.screenshotSmall = screenshotSmall;
    }

    public String getScreenshotBig() {
        return screenshotBig;
    }

    public void setScreenshotBig(String screenshotBig) {
        this.screenshotBig = screenshotBig;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here is `playCount`, `publicTime`, `tvId`, `middleTitle`, `longTitle`,
        // `screenshotSmall`, `screenshotBig`, `categoryId`, `categoryName`. A new field must go at
        // the same spot in the Parcel constructor, or every later read shifts.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.playCount);
        dest.writeLong(this.publicTime);
        dest.writeString(this.tvId);
        dest.writeString(this.middleTitle);
        dest.writeString(this.longTitle);
        dest.writeString(this.screenshotSmall);
        dest.writeString(this.screenshotBig);
        dest.writeInt(this.categoryId);
        dest.writeString(this.categoryName);
    }

    /**
     * Reads the parent's fields first through super, then the nine fields in write order.
     */
    protected ArticleXtvModel(Parcel in) {
        super(in);
        this.playCount = in.readInt();
        this.publicTime = in.readLong();
        this.tvId = in.readString();
        this.middleTitle = in.readString();
        this.longTitle = in.readString();
        this.screenshotSmall = in.readString();
        this.screenshotBig = in.readString();
        this.categoryId = in.readInt();
        this.categoryName = in.readString();
    }
}
