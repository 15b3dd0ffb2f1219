/*
 * Holds one page of push users and a flag saying whether more exist. Both are parsed by Gson and
 * carried through a Parcel, the flag first and the list second.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PushUserEntities implements Parcelable {

    @SerializedName("hasMore")
    private int hasMore;

    @SerializedName("pushUser")
    private List<PushUserEntity> pushUserList;

    public boolean isHasMoreUsers() {
        // Only the value 1 means more users exist. A value of 0, a missing key (which leaves 0) or
        // any other number reads as no more.
        return hasMore == 1;
    }

    public List<PushUserEntity> getPushUserList() {
        return pushUserList;
    }

    public PushUserEntities() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.hasMore);
        dest.writeTypedList(this.pushUserList);
    }

    protected PushUserEntities(Parcel in) {
        this.hasMore = in.readInt();
        // Reads the int before the list, the same order writeToParcel uses, and rebuilds each user
        // through PushUserEntity.CREATOR.
        this.pushUserList = in.createTypedArrayList(PushUserEntity.CREATOR);
    }

    public static final Parcelable.Creator<PushUserEntities> CREATOR = new Parcelable.Creator<PushUserEntities>() {
        @Override
        public PushUserEntities createFromParcel(Parcel source) {
            return new PushUserEntities(source);
        }

        @Override
        public PushUserEntities[] newArray(int size) {
            return new PushUserEntities[size];
        }
    };
}
