/*
 * Wraps a response that carries a count of new push messages and judges success from the inherited
 * status. Only newCount goes into and comes out of a Parcel.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PushMessageEntity extends Entity implements Parcelable {

    @SerializedName("newCount")
    private int newCount;

    public int getNewCount() {
        return newCount;
    }

    public void setNewCount(int newCount) {
        this.newCount = newCount;
    }

    public PushMessageEntity() {

    }

    @Override
    public boolean isSuccess() {
        // Success means status is exactly 1. A value of 0, a negative value or any other number
        // counts as failure.
        return status == 1;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This single int is the only value the Parcel constructor reads back, so this method and
        // that constructor must change together.
        dest.writeInt(this.newCount);
    }

    protected PushMessageEntity(Parcel in) {
        this.newCount = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PushMessageEntity> CREATOR = new Creator<PushMessageEntity>() {
        @Override
        public PushMessageEntity createFromParcel(Parcel source) {
            return new PushMessageEntity(source);
        }

        @Override
        public PushMessageEntity[] newArray(int size) {
            return new PushMessageEntity[size];
        }
    };
}
