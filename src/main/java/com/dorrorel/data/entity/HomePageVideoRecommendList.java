/*
 * Wraps the "lists" array of XbbRecommendVideo items and a hasMore flag, and moves the list
 * through a Parcel using XbbRecommendVideo.CREATOR. Its layout matches HomePageVideoPlayList.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomePageVideoRecommendList extends Entity implements Parcelable{
    /**
     * Gson fills both fields. Only lists goes into the parcel, so hasMore reads as 0 on a copy
     * rebuilt from a Parcel.
     */
    @SerializedName("hasMore") int hasMore;
    @SerializedName("lists") List<XbbRecommendVideo> lists;

    /**
     * This Parcel constructor is the only one declared. It rebuilds the list in the same typed
     * form that writeToParcel writes.
     */
    protected HomePageVideoRecommendList(Parcel in) {
        this.lists = in.createTypedArrayList(XbbRecommendVideo.CREATOR);
    }

    public List<XbbRecommendVideo> getLists() {
        return lists;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.lists);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HomePageVideoRecommendList> CREATOR
            = new Creator<HomePageVideoRecommendList>() {
        @Override
        public HomePageVideoRecommendList createFromParcel(Parcel source) {
            return new HomePageVideoRecommendList(source);
        }

        @Override
        public HomePageVideoRecommendList[] newArray(int size) {
            return new HomePageVideoRecommendList[size];
        }
    };

}
