/*
 * Pairs one recommended video with one ad entry, both mapped by Gson from "videoInfo" and
 * "adInfo". getList exposes the single video in a list shape. Both objects are parceled with
 * writeParcelable and read back with the class loader of their declared type.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class XTVInfoVideoList extends Entity implements Parcelable {

    @SerializedName("videoInfo")
    XTVRecommendVideo videoInfo;

    @SerializedName("adInfo")
    BaseFeedEntity adInfo;

    public BaseFeedEntity getAdInfo() {
        return adInfo;
    }

    /**
     * Builds a new list on each call holding exactly one element. If videoInfo is null, the result
     * is a list of size one containing null rather than an empty list.
     */
    public List<XTVRecommendVideo> getList(){
        List<XTVRecommendVideo> list = new ArrayList<>();
        list.add(videoInfo);
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the object's class name along with its data, or a null marker,
        // so a null videoInfo or adInfo reads back as null.
        dest.writeParcelable(this.videoInfo, flags);
        dest.writeParcelable(this.adInfo, flags);
    }

    /**
     * Reads videoInfo and then adInfo, matching the write order. Each read uses the class loader
     * of the declared type to find the CREATOR of the class that was written.
     */
    protected XTVInfoVideoList(Parcel in) {
        this.videoInfo = in.readParcelable(XTVRecommendVideo.class.getClassLoader());
        this.adInfo = in.readParcelable(BaseFeedEntity.class.getClassLoader());
    }

    public static final Parcelable.Creator<XTVInfoVideoList> CREATOR = new Parcelable.Creator<XTVInfoVideoList>() {
        @Override
        public XTVInfoVideoList createFromParcel(Parcel source) {
            return new XTVInfoVideoList(source);
        }

        @Override
        public XTVInfoVideoList[] newArray(int size) {
            return new XTVInfoVideoList[size];
        }
    };
}
