/*
 * Holds one color option for a car image set: Gson fills colorId, colorName and color from JSON,
 * the selected flag is toggled locally through setSelected, and the object crosses Android
 * component boundaries as a Parcelable that CREATOR rebuilds.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CarImageColorModel implements Parcelable {

    @SerializedName("colorId")
    private int colorId;

    @SerializedName("colorName")
    private String colorName;

    @SerializedName("color")
    private String color;

    /**
     * Carries no annotation; it travels in the parcel as a single byte, 1 for true and 0 for
     * false.
     */
    private boolean selected;

    public CarImageColorModel() {
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getColorId() {
        return colorId;
    }

    public String getColorName() {
        return colorName;
    }

    public String getColor() {
        return color;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.colorId);
        dest.writeString(this.colorName);
        dest.writeString(this.color);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: int, two strings, then the
     * flag byte. Changing one side without the other shifts every later value.
     */
    protected CarImageColorModel(Parcel in) {
        this.colorId = in.readInt();
        this.colorName = in.readString();
        this.color = in.readString();
        this.selected = in.readByte() != 0;
    }

    public static final Creator<CarImageColorModel> CREATOR = new Creator<CarImageColorModel>() {
        @Override
        public CarImageColorModel createFromParcel(Parcel source) {return new CarImageColorModel(source);}

        @Override
        public CarImageColorModel[] newArray(int size) {return new CarImageColorModel[size];}
    };
}
