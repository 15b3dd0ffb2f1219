/*
 * Wraps the feedback list returned by the server on top of the fields handled by Response. The
 * parent's parcel data goes first, then the list, which is written untyped with writeList.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FeedBackEntity extends Response {
    @SerializedName("list")
    private List<FeedBack> list = new ArrayList<>();

    public List<FeedBack> getList() {
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(this.list);
    }

    protected FeedBackEntity(Parcel in) {
        super(in);
        // readList appends into the existing list and uses FeedBack's class loader to rebuild each
        // element written by writeList.
        in.readList(this.list, FeedBack.class.getClassLoader());
    }

    public static final Parcelable.Creator<FeedBackEntity> CREATOR = new Parcelable.Creator<FeedBackEntity>() {
        @Override
        public FeedBackEntity createFromParcel(Parcel source) {
            return new FeedBackEntity(source);
        }

        @Override
        public FeedBackEntity[] newArray(int size) {
            return new FeedBackEntity[size];
        }
    };
}
