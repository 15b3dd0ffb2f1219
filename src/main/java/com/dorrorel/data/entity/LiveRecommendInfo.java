/*
 * Carries one recommended live entry, filled by Gson from JSON and passed between components as a
 * Parcelable. writeToParcel writes rid, title, imgUrl, views and playback in that order, and the
 * Parcel constructor reads them back in the same order. Adding a field therefore means changing
 * both in step.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LiveRecommendInfo implements Parcelable {


    public long getRid() {
        return rid;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getViews() {
        return views;
    }

    public String getPlayback() {
        return playback;
    }

    @SerializedName("rid")
    long rid;

    @SerializedName("title")
    String title;

    @SerializedName("imgurl")
    String imgUrl;

    @SerializedName("views")
    String views;

    @SerializedName("playback")
    String playback;


    /**
     * The reads must mirror writeToParcel exactly, with readLong first and then four readString
     * calls; a mismatch shifts every later value.
     */
    protected LiveRecommendInfo(Parcel in) {
        rid = in.readLong();
        title = in.readString();
        imgUrl = in.readString();
        views = in.readString();
        playback = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(rid);
        dest.writeString(title);
        dest.writeString(imgUrl);
        dest.writeString(views);
        dest.writeString(playback);
    }

    /**
     * Returns the same static CREATOR, for callers that reach it through a getter.
     */
    public static Creator<LiveRecommendInfo> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }
    public static final Creator<LiveRecommendInfo> CREATOR = new Creator<LiveRecommendInfo>() {
        @Override
        public LiveRecommendInfo createFromParcel(Parcel in) {
            return new LiveRecommendInfo(in);
        }

        @Override
        public LiveRecommendInfo[] newArray(int size) {
            return new LiveRecommendInfo[size];
        }
    };
}
