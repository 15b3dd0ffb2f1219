/*
 * Wraps a single ReadPhotographItem that a response carries under the JSON key data, alongside the
 * fields from Entity. Only that item is parceled.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ReadPhotographDataModel extends Entity implements Parcelable {

    @SerializedName("data")
    protected ReadPhotographItem data;

    public ReadPhotographItem getData() {
        return data;
    }

    public void setData(ReadPhotographItem data) {
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.data, flags);
    }

    public ReadPhotographDataModel() {
    }

    protected ReadPhotographDataModel(Parcel in) {
        // writeParcelable stores the item's class name before its contents, so readParcelable
        // needs a class loader that can find ReadPhotographItem. A null item is written as null
        // and read back as null.
        this.data = in.readParcelable(ReadPhotographItem.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ReadPhotographDataModel> CREATOR = new Creator<ReadPhotographDataModel>() {
        @Override
        public ReadPhotographDataModel createFromParcel(Parcel source) {
            return new ReadPhotographDataModel(source);
        }

        @Override
        public ReadPhotographDataModel[] newArray(int size) {
            return new ReadPhotographDataModel[size];
        }
    };
}
