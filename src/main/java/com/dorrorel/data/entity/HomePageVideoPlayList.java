/*
 * Wraps the "lists" array of XbbRecommendVideo items and a hasMore flag, and moves the list
 * through a Parcel using the element type's CREATOR.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomePageVideoPlayList extends Entity implements Parcelable {
    /**
     * Both fields are package-visible and filled by Gson. Only lists is written to the parcel, so
     * a copy rebuilt from a Parcel has hasMore at its default of 0.
     */
    @SerializedName("hasMore") int hasMore;
    @SerializedName("lists") List<XbbRecommendVideo> lists;

    /**
     * The class declares no no-argument constructor, so this Parcel constructor is its only one.
     */
    protected HomePageVideoPlayList(Parcel in) {
        this.lists = in.createTypedArrayList(XbbRecommendVideo.CREATOR);
    }

    public List<XbbRecommendVideo> getLists() {
        return lists;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Pairs with createTypedArrayList in the constructor; both sides must use the same element
        // type.
        dest.writeTypedList(this.lists);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HomePageVideoPlayList> CREATOR
            = new Creator<HomePageVideoPlayList>() {
        @Override
        public HomePageVideoPlayList createFromParcel(Parcel source) {
            return new HomePageVideoPlayList(source);
        }

        @Override
        public HomePageVideoPlayList[] newArray(int size) {
            return new HomePageVideoPlayList[size];
        }
    };

}
