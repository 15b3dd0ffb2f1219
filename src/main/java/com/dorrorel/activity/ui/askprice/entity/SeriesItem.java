/*
 * Holds one car series entry that Gson fills from the "carId", "carName" and "desc" keys. It
 * implements Parcelable so the entry can travel in an Intent or Bundle between Android components.
 * The parcel constructor and writeToParcel must handle the fields in one shared order for a round
 * trip to restore them.
 */
package com.dorrorel.activity.ui.askprice.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SeriesItem implements Parcelable {

    @SerializedName("carId")
    private int carId;

    @SerializedName("carName")
    private String carName;

    @SerializedName("desc")
    private String desc;

    public SeriesItem(){}

    /**
     * Reads the fields in exactly the order writeToParcel wrote them (int, then carName, then
     * desc); reordering only one side shifts every value into the wrong field.
     */
    protected SeriesItem(Parcel in) {
        carId = in.readInt();
        carName = in.readString();
        desc = in.readString();
    }

    /**
     * The Android framework calls this to rebuild entries, including whole arrays through
     * newArray.
     */
    public static final Creator<SeriesItem> CREATOR = new Creator<SeriesItem>() {
        @Override
        public SeriesItem createFromParcel(Parcel in) {
            return new SeriesItem(in);
        }

        @Override
        public SeriesItem[] newArray(int size) {
            return new SeriesItem[size];
        }
    };

    public int getCarId() {
        return carId;
    }

    public String getCarName() {
        return carName;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * desc is the only field that can change after parsing.
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(carId);
        dest.writeString(carName);
        dest.writeString(desc);
    }
}
