/*
 * Groups four tab background settings from JSON, for the top, personal top, bottom and banner
 * tabs. Each is a TabBackgroundInfo that may be null, and the group can be parcelled.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BackgroundInfo implements Parcelable {
    @SerializedName("topTabInfo")
    private TabBackgroundInfo topTabInfo;
    @SerializedName("myTopTabInfo")
    private TabBackgroundInfo myTopTabInfo;
    @SerializedName("bottomTabInfo")
    private TabBackgroundInfo bottomTabInfo;
    @SerializedName("bannerTabInfo")
    private TabBackgroundInfo bannerTabInfo;

    public TabBackgroundInfo getTopTabInfo() {
        return topTabInfo;
    }

    public TabBackgroundInfo getMyTopTabInfo() {
        return myTopTabInfo;
    }

    public TabBackgroundInfo getBottomTabInfo() {
        return bottomTabInfo;
    }

    public TabBackgroundInfo getBannerTabInfo() {
        return bannerTabInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.topTabInfo, flags);
        dest.writeParcelable(this.bottomTabInfo, flags);
        dest.writeParcelable(this.bannerTabInfo, flags);
        dest.writeParcelable(this.myTopTabInfo, flags);
    }

    public BackgroundInfo() {
    }

    protected BackgroundInfo(Parcel in) {
        // Each read passes the TabBackgroundInfo class loader so the nested Parcelable can be
        // instantiated; a null written by writeParcelable reads back as null.
        this.topTabInfo = in.readParcelable(TabBackgroundInfo.class.getClassLoader());
        this.bottomTabInfo = in.readParcelable(TabBackgroundInfo.class.getClassLoader());
        this.bannerTabInfo = in.readParcelable(TabBackgroundInfo.class.getClassLoader());
        this.myTopTabInfo = in.readParcelable(TabBackgroundInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<BackgroundInfo> CREATOR = new Parcelable.Creator<BackgroundInfo>() {
        @Override
        public BackgroundInfo createFromParcel(Parcel source) {
            return new BackgroundInfo(source);
        }

        @Override
        public BackgroundInfo[] newArray(int size) {
            return new BackgroundInfo[size];
        }
    };
}
