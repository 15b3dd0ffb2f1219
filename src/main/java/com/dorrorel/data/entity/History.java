/*
 * Holds the history list that Gson reads from the "historyList" key and carries it through an
 * Android Parcel as a typed list of HistoryEntity.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class History extends Response implements Parcelable {

    @SerializedName("historyList")
    private List<HistoryEntity> list;

    public List<HistoryEntity> getList() {
        return list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list is written with writeTypedList and read back with createTypedArrayList through
        // HistoryEntity.CREATOR. The two calls must stay paired, or the parcel is read out of
        // step.
        dest.writeTypedList(this.list);
    }

    public History() {
    }

    protected History(Parcel in) {
        this.list = in.createTypedArrayList(HistoryEntity.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<History> CREATOR = new Creator<History>() {
        @Override
        public History createFromParcel(Parcel source) {
            return new History(source);
        }

        @Override
        public History[] newArray(int size) {
            return new History[size];
        }
    };
}
