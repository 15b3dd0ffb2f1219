/*
 * Gson model for one used-car entry: id, name, guide price text, icon and link, parceled in that
 * order. Every field has an initializer, and its only constructor is the protected Parcel one that
 * CREATOR uses.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SecondHandCar implements Parcelable {
    @SerializedName("carId")
    private long id = 0L;
    @SerializedName("carName")
    private String name = "";
    /**
     * Fills from the JSON "guidePrice" key and keeps it as display text, not a number.
     */
    @SerializedName("guidePrice")
    private String price = "";
    @SerializedName("carIcon")
    private String carIcon = "";
    /**
     * The JSON key is spelled in lowercase, "carurl", unlike the camel-case "carIcon".
     */
    @SerializedName("carurl")
    private String carUrl = "";

    /**
     * Reads the long id first and then four strings, in the order that writeToParcel writes them.
     */
    protected SecondHandCar(Parcel in) {
        id = in.readLong();
        name = in.readString();
        price = in.readString();
        carIcon = in.readString();
        carUrl = in.readString();
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getCarIcon() {
        return carIcon;
    }

    public String getCarUrl() {
        return carUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(price);
        dest.writeString(carIcon);
        dest.writeString(carUrl);
    }

    public static final Creator<SecondHandCar> CREATOR = new Creator<SecondHandCar>() {
        @Override
        public SecondHandCar createFromParcel(Parcel in) {
            return new SecondHandCar(in);
        }

        @Override
        public SecondHandCar[] newArray(int size) {
            return new SecondHandCar[size];
        }
    };
}
