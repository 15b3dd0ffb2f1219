/*
 * Wraps a server reply listing sub-forums: an error code, an error message and the list under the
 * JSON key "subForum". It is Parcelable, and the list travels as a typed list whose elements are
 * rebuilt through SubForum.CREATOR.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubForumList extends Entity implements Parcelable {
    @SerializedName("errorCode")
    private int errorCode;
    @SerializedName("errorMsg")
    private String errorMsg;
    @SerializedName("subForum")
    private List<SubForum> subForumList;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public List<SubForum> getSubForumList() {
        return subForumList;
    }

    public void setSubForumList(List<SubForum> subForumList) {
        this.subForumList = subForumList;
    }

    /**
     * Mirrors writeToParcel: code, then message, then list. A null list is written as a null
     * marker and comes back as null.
     */
    protected SubForumList(Parcel in) {
        errorCode = in.readInt();
        errorMsg = in.readString();
        subForumList = in.createTypedArrayList(SubForum.CREATOR);
    }

    public static final Creator<SubForumList> CREATOR = new Creator<SubForumList>() {
        @Override
        public SubForumList createFromParcel(Parcel in) {
            return new SubForumList(in);
        }

        @Override
        public SubForumList[] newArray(int size) {
            return new SubForumList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errorCode);
        dest.writeString(errorMsg);
        // The list is written last, so the two scalar fields before it must stay in the order the
        // constructor reads them.
        dest.writeTypedList(subForumList);
    }

}
