/*
 * Response that Gson fills from three JSON keys and that is also carried through a Parcel.
 * writeToParcel stores the inherited fields first, then info, comments and recommendList. The
 * Parcel constructor must read them back in exactly that order, or later fields pick up the wrong
 * data. isDeleted and isOffline only compare the inherited error code against two fixed values.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class XBBDetail extends Response {

    @SerializedName("xbbInfo")
    public XBBInfo info;
    @SerializedName("commentInfo")
    public List<Comment> comments;
    @SerializedName("pushInfo")
    public List<XBBDetailRecommend> recommendList;

    public XBBDetail() {
    }

    public List<Comment> getComments() {
        return comments;
    }

    public XBBInfo getInfo() {
        return info;
    }

    public List<XBBDetailRecommend> getRecommendList() {
        return recommendList;
    }

    public boolean isDeleted() {
        // True only when the error code equals 2144. isOffline checks 2132, so at most one of the
        // two is true.
        return getErrorCode() == 2144;
    }

    public boolean isOffline() {
        return getErrorCode() == 2132;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.info, flags);
        // Pairs with createTypedArrayList in the Parcel constructor, which needs Comment.CREATOR.
        // A null list is written as null and read back as null.
        dest.writeTypedList(this.comments);
        dest.writeList(this.recommendList);
    }

    public XBBDetail(Parcel in) {
        super(in);
        this.info = in.readParcelable(XBBInfo.class.getClassLoader());
        this.comments = in.createTypedArrayList(Comment.CREATOR);
        // readList appends into an existing list, so an empty one is created first. Unlike
        // comments, this field is never null after unparcelling.
        this.recommendList = new ArrayList<>();
        in.readList(this.recommendList, XBBDetailRecommend.class.getClassLoader());
    }

    /**
     * The Parcelable framework uses this to rebuild instances; it delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<XBBDetail> CREATOR = new Parcelable.Creator<XBBDetail>() {
        @Override
        public XBBDetail createFromParcel(Parcel source) {
            return new XBBDetail(source);
        }

        @Override
        public XBBDetail[] newArray(int size) {
            return new XBBDetail[size];
        }
    };
}
