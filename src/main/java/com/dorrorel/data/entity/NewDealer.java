/*
 * Describes one dealer from a listing response, using public fields that Gson fills from renamed
 * JSON keys and that also pass through Android Parcels. Several flags arrive as ints, and isCheck
 * holds a selection state that is parceled along with the rest.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NewDealer implements Parcelable {

    @SerializedName("dealerId")
    public long dealerId;
    @SerializedName("dealerName")
    public String shortName;
    @SerializedName("dealerAddress")
    public String address;
    @SerializedName("dealerFullName")
    public String fullName;
    @SerializedName("dealerType")
    public int dealerType;
    @SerializedName("telephone")
    public String telephone;
    @SerializedName("dealerPrice")
    public String price;
    @SerializedName("ext")
    public int ext;
    @SerializedName("isRecommend")
    public boolean isRecommend;
    @SerializedName("isCurrentCity")
    public int isCurrentCity;
    @SerializedName("isVip")
    public int vipFlag;
    @SerializedName("isSales")
    public int salesFlag;

    /**
     * Private, so callers read it through isHidden(), which is true only for the value 1; 0, 2 or
     * any other number means not hidden.
     */
    @SerializedName("isHidden")
    private int mIsHidden;

    public boolean isHidden() {
        return mIsHidden == 1;
    }

    /**
     * Has no JSON rename and defaults to false; it is written and read as the last byte of the
     * parcel.
     */
    public boolean isCheck = false;

    /**
     * Reads fourteen values in exactly the order writeToParcel writes them; booleans travel as a
     * byte, and any nonzero byte reads as true.
     */
    protected NewDealer(Parcel in) {
        dealerId = in.readLong();
        shortName = in.readString();
        address = in.readString();
        fullName = in.readString();
        dealerType = in.readInt();
        telephone = in.readString();
        price = in.readString();
        ext = in.readInt();
        isRecommend = in.readByte() != 0;
        isCurrentCity = in.readInt();
        vipFlag = in.readInt();
        salesFlag = in.readInt();
        mIsHidden = in.readInt();
        isCheck = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(dealerId);
        dest.writeString(shortName);
        dest.writeString(address);
        dest.writeString(fullName);
        dest.writeInt(dealerType);
        dest.writeString(telephone);
        dest.writeString(price);
        dest.writeInt(ext);
        dest.writeByte((byte) (isRecommend ? 1 : 0));
        dest.writeInt(isCurrentCity);
        dest.writeInt(vipFlag);
        dest.writeInt(salesFlag);
        dest.writeInt(mIsHidden);
        dest.writeByte((byte) (isCheck ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NewDealer> CREATOR = new Creator<NewDealer>() {
        @Override
        public NewDealer createFromParcel(Parcel in) {
            return new NewDealer(in);
        }

        @Override
        public NewDealer[] newArray(int size) {
            return new NewDealer[size];
        }
    };

}
