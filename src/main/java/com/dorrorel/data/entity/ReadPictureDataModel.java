/*
 * Wraps a ReadPictureModel that a response carries under the JSON key data, alongside the fields
 * from Entity. Parceling covers only that nested model, and the model writes its own list of
 * items.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ReadPictureDataModel extends Entity implements Parcelable {


    @SerializedName("data")
    private ReadPictureModel data;

    public ReadPictureModel getData() {
        return data;
    }

    public void setData(ReadPictureModel data) {
        this.data = data;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.data, flags);
    }

    public ReadPictureDataModel() {
    }

    protected ReadPictureDataModel(Parcel in) {
        // Passes ReadPictureModel's class loader because writeParcelable records the concrete
        // class by name. Reading has to resolve that name before it can call the model's CREATOR.
        this.data = in.readParcelable(ReadPictureModel.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ReadPictureDataModel> CREATOR = new Creator<ReadPictureDataModel>() {
        @Override
        public ReadPictureDataModel createFromParcel(Parcel source) {
            return new ReadPictureDataModel(source);
        }

        @Override
        public ReadPictureDataModel[] newArray(int size) {
            return new ReadPictureDataModel[size];
        }
    };
}
