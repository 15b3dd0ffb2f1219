/*
 * Holds a whole-car image response: Gson fills the image list, the type info list, the image size
 * and the total from the JSON keys img_list, type_info, img_size and total. The getters return
 * these as stored. On the Parcelable side, writeToParcel writes imgSize and then total, and the
 * Parcel constructor reads them back in the same order.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CarWholeInfo extends Entity implements Parcelable {

    @SerializedName("img_list")
    List<CarWholeImgInfo> carWholeImgInfoList;
    @SerializedName("type_info")
    List<CarWholeTypeInfo> typeInfoList;
    @SerializedName("img_size")
    String imgSize;
    @SerializedName("total")
    int total;

    public List<CarWholeImgInfo> getCarWholeImgInfoList() {
        return carWholeImgInfoList;
    }

    public List<CarWholeTypeInfo> getTypeInfoList() {
        return typeInfoList;
    }

    public String getImgSize() {
        return imgSize;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Reads in writeToParcel's order, the string before the int; changing one side without the
     * other shifts every later read.
     */
    protected CarWholeInfo(Parcel in) {
        imgSize = in.readString();
        total = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imgSize);
        dest.writeInt(total);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CarWholeInfo> CREATOR = new Creator<CarWholeInfo>() {
        @Override
        public CarWholeInfo createFromParcel(Parcel in) {
            return new CarWholeInfo(in);
        }

        @Override
        public CarWholeInfo[] newArray(int size) {
            return new CarWholeInfo[size];
        }
    };
}
