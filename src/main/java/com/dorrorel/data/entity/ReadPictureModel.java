/*
 * Carries a list of ReadPictureItem entries that a response holds under the JSON key list. It
 * parcels them with writeTypedList and rebuilds them one item per element through
 * ReadPictureItem.CREATOR.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReadPictureModel implements Parcelable {

    @SerializedName("list")
    private List<ReadPictureItem> list;

    public List<ReadPictureItem> getList() {
        return list;
    }

    public void setList(List<ReadPictureItem> list) {
        this.list = list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.list);
    }

    public ReadPictureModel() {
    }

    protected ReadPictureModel(Parcel in) {
        // A list written as null is read back as null, not as an empty list. getList can therefore
        // return null both after parsing and after unparceling.
        this.list = in.createTypedArrayList(ReadPictureItem.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ReadPictureModel> CREATOR = new Creator<ReadPictureModel>() {
        @Override
        public ReadPictureModel createFromParcel(Parcel source) {
            return new ReadPictureModel(source);
        }

        @Override
        public ReadPictureModel[] newArray(int size) {
            return new ReadPictureModel[size];
        }
    };
}
