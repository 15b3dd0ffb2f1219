/*
 * Holds a single image URL that Gson fills from the "imageUrl" JSON key, and carries it between
 * Android components as a Parcelable. The one string written by writeToParcel is the one read back
 * by the Parcel constructor, so both must change together.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * @类名说明：资讯详情专注功能数据结构
 */
public class ArticleFocusNoLogin implements Parcelable {
    @SerializedName("imageUrl")
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imageUrl);
    }

    public ArticleFocusNoLogin() {
    }

    protected ArticleFocusNoLogin(Parcel in) {
        this.imageUrl = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up by name to rebuild instances from a Parcel. It
     * hands the Parcel to the protected constructor.
     */
    public static final Parcelable.Creator<ArticleFocusNoLogin> CREATOR = new Parcelable.Creator<ArticleFocusNoLogin>() {
        @Override
        public ArticleFocusNoLogin createFromParcel(Parcel source) {
            return new ArticleFocusNoLogin(source);
        }

        @Override
        public ArticleFocusNoLogin[] newArray(int size) {
            return new ArticleFocusNoLogin[size];
        }
    };
}
