/*
 * Wraps a response whose "iruser" array Gson maps to PostIrUserEntity items, and carries that list
 * across an Android Parcel after the Response fields. The Parcel constructor reads the superclass
 * part first and then the typed list. writeToParcel writes them in the same order, and CREATOR
 * rebuilds instances through that constructor.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostIrUserEntities extends Response {

    /** 上榜名单 */
    @SerializedName("iruser")
    List<PostIrUserEntity> irUserList;

    public List<PostIrUserEntity> getIrUserList() {
        return irUserList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass fields must come first because the Parcel constructor calls super(in) before
        // it reads the list.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.irUserList);
    }

    public PostIrUserEntities() {
    }

    protected PostIrUserEntities(Parcel in) {
        super(in);
        this.irUserList = in.createTypedArrayList(PostIrUserEntity.CREATOR);
    }

    public static final Parcelable.Creator<PostIrUserEntities> CREATOR = new Parcelable.Creator<PostIrUserEntities>() {
        @Override
        public PostIrUserEntities createFromParcel(Parcel source) {
            return new PostIrUserEntities(source);
        }

        @Override
        public PostIrUserEntities[] newArray(int size) {
            return new PostIrUserEntities[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
