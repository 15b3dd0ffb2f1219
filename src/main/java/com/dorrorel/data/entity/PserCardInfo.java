/*
 * Describes one card's data: type, id, title, images, price and several preference fields, mapped
 * by Gson from JSON. fromType is not in the JSON. Callers set it through setFromType, and it is
 * parcelled with the rest. All ten fields go into the Parcel in one fixed order that the Parcel
 * constructor reads back, with the images as a string list.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PserCardInfo implements Parcelable {

    @SerializedName("type")
    private int type;
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("imageUrl")
    private List<String> imageUrl;
    @SerializedName("price")
    private String price;
    @SerializedName("preferential")
    private String preferential;
    @SerializedName("preferCar")
    private int preferCar;
    @SerializedName("preferDesc")
    private String preferDesc;
    @SerializedName("preferTitle")
    private String preferTitle;

    /**
     * Not mapped from JSON. It defaults to 0 and survives parcelling because it is written last
     * and read last.
     */
    private int fromType = 0;

    protected PserCardInfo(Parcel in) {
        type = in.readInt();
        id = in.readInt();
        title = in.readString();
        // Reads back the full image list, even though getImageUrl exposes only its first entry.
        imageUrl = in.createStringArrayList();
        price = in.readString();
        preferential = in.readString();
        preferCar = in.readInt();
        preferDesc = in.readString();
        preferTitle = in.readString();
        fromType = in.readInt();
    }

    public String getPreferDesc() {
        return preferDesc;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int type) {
        this.fromType = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is type, id, title, imageUrl, price, preferential, preferCar, preferDesc,
        // preferTitle, fromType. The constructor reads the same sequence.
        dest.writeInt(type);
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeStringList(imageUrl);
        dest.writeString(price);
        dest.writeString(preferential);
        dest.writeInt(preferCar);
        dest.writeString(preferDesc);
        dest.writeString(preferTitle);
        dest.writeInt(fromType);
    }

    public String getPreferTitle() {
        return preferTitle;
    }

    public int getPreferCar() {
        return preferCar;
    }

    public int getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        // A null or empty list yields an empty string instead of an exception. Otherwise the first
        // URL is returned, so [a, b] gives a.
        if (imageUrl == null || imageUrl.isEmpty()) return "";
        return imageUrl.get(0);
    }

    public String getPrice() {
        return price;
    }

    public String getPreferential() {
        return preferential;
    }

    public static final Creator<PserCardInfo> CREATOR = new Creator<PserCardInfo>() {
        @Override
        public PserCardInfo createFromParcel(Parcel in) {
            return new PserCardInfo(in);
        }

        @Override
        public PserCardInfo[] newArray(int size) {
            return new PserCardInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
