/*
 * Describes one dealer parsed by Gson from JSON: names, address, phone and extension, coordinates,
 * price text and several integer flags that the boolean getters treat as true only when the value
 * is 1. The distance field is local state, not read from JSON, and keeps a large default until
 * setDistance is called. The Parcel constructor reads the same fields in the same order
 * writeToParcel writes them, so both must be edited together. getDoublePrice turns a price string
 * ending in the unit character into a number.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Dealer extends Entity implements Parcelable {

    public static final Creator<Dealer> CREATOR = new Creator<Dealer>() {
        @Override
        public Dealer createFromParcel(Parcel in) {
            return new Dealer(in);
        }

        @Override
        public Dealer[] newArray(int size) {
            return new Dealer[size];
        }
    };

    @SerializedName("dealerId") private long id;
    @SerializedName("shortName") private String shortName;
    @SerializedName("address") private String address;
    @SerializedName("type") private int type;
    @SerializedName("isValid") private int isValid;
    @SerializedName("isCurrentCity") private int isCurrentCity;
    @SerializedName("provinceId") private long provinceId;
    @SerializedName("cityId") private long cityId;
    @SerializedName("price") private String price;
    @SerializedName("telephone") private String telephone;
    @SerializedName("ext") private int ext;
    @SerializedName("longitude") private Double longitude;
    @SerializedName("latitude") private Double latitude;
    /**
     * Starts at Integer.MAX_VALUE (2147483647.0) rather than 0, so before setDistance runs the
     * value exceeds any realistic distance.
     */
    private double distance = Integer.MAX_VALUE;
    @SerializedName("isEmpty") private boolean isEmpty;
    @SerializedName("isAuthed") private int isAuthed;
    @SerializedName("fullName") private String fullName;
    @SerializedName("hotCar") private String hotCar;
    @SerializedName("isHidden") private int mIsHidden;
    // 1 means the new ask-price flow is skipped
    @SerializedName("routeName") private int routeName = 0;
    // 是否在线
    @SerializedName("isSaleOn") private int isSaleOn;
    @SerializedName("isSaleOnText") private String isSaleOnText;
    /**
     * Filled only from JSON: neither writeToParcel nor the Parcel constructor handles this list,
     * so a Dealer rebuilt from a Parcel returns null from getCarQualificationList.
     */
    @SerializedName("qualificationInfo") private List<CarQualification> carQualificationList;

    public Dealer() {
    }

    /**
     * Sets only identity, address, contact and coordinates; the integer flags stay 0, so every
     * boolean getter returns false, the unset strings stay null and distance keeps its default.
     */
    public Dealer(long id, String shortName, String address, String telephone, int ext, Double longitude, Double latitude) {
        this.id = id;
        this.shortName = shortName;
        this.address = address;
        this.telephone = telephone;
        this.ext = ext;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    /**
     * Coordinates come back through readValue with a cast, so a null Double survives the round
     * trip; isEmpty is restored from a single 0/1 byte.
     */
    protected Dealer(Parcel in) {
        id = in.readLong();
        shortName = in.readString();
        address = in.readString();
        type = in.readInt();
        isValid = in.readInt();
        isCurrentCity = in.readInt();
        provinceId = in.readLong();
        cityId = in.readLong();
        price = in.readString();
        telephone = in.readString();
        ext = in.readInt();
        longitude = (Double) in.readValue(Double.class.getClassLoader());
        latitude = (Double) in.readValue(Double.class.getClassLoader());
        distance = in.readDouble();
        isEmpty = in.readByte() != 0;
        isAuthed = in.readInt();
        fullName = in.readString();
        hotCar = in.readString();
        mIsHidden = in.readInt();
        routeName = in.readInt();
        isSaleOn = in.readInt();
        isSaleOnText = in.readString();
    }

    /**
     * True only when routeName is exactly 1; the default 0 or any other value gives false.
     */
    public boolean skipNewAskPrice() {
        return routeName == 1;
    }
    /**
     * Converts the isSaleOn flag: 1 gives true, while 0 or any other value gives false.
     */
    public boolean getIsSaleOn() {
        return isSaleOn == 1;
    }

    public String getIsSaleOnText() {
        return isSaleOnText;
    }

    public boolean isAuthed() {
        return isAuthed == 1;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean isEmpty) {
        this.isEmpty = isEmpty;
    }

    public long getId() {
        return id;
    }

    public String getShortName() {
        return shortName;
    }

    public String getAddress() {
        return address;
    }

    public int getType() {
        return type;
    }

    public boolean isValid() {
        return isValid == 1;
    }

    public boolean isCurrentCity() {
        return isCurrentCity == 1;
    }

    public long getProvinceId() {
        return provinceId;
    }

    public long getCityId() {
        return cityId;
    }

    public String getPrice() {
        return price;
    }

    public String getTelephone() {
        return telephone;
    }

    public int getExt() {
        return ext;
    }

    public String getFullName() {
        return fullName;
    }

    public String getHotCar() {
        return hotCar;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    /**
     * Returns 0 for a null or empty price, for whitespace-only text and for a price that is only
     * the unit character after trimming. Otherwise it drops the last character and parses the
     * rest, so "12.5万" becomes 12.5. A remainder that is not a number makes Double.parseDouble
     * throw NumberFormatException.
     */
    public Double getDoublePrice() {
        return TextUtils.isEmpty(price) || price.trim().equals("万") || price.trim().length() == 0 ?
                0d : Double.parseDouble(price.substring(0, price.length() - 1));// 去掉最后1位“万”字

    }

    public Double getLongitude() {
        return longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    /**
     * Boxes the primitive distance, so unlike the coordinate getters this never returns null.
     */
    public Double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public List<CarQualification> getCarQualificationList() {
        return carQualificationList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isHidden() {
        return mIsHidden == 1;
    }

    /**
     * Writes in the sequence the Parcel constructor reads; longitude and latitude use writeValue
     * so null coordinates stay null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(shortName);
        dest.writeString(address);
        dest.writeInt(type);
        dest.writeInt(isValid);
        dest.writeInt(isCurrentCity);
        dest.writeLong(provinceId);
        dest.writeLong(cityId);
        dest.writeString(price);
        dest.writeString(telephone);
        dest.writeInt(ext);
        dest.writeValue(longitude);
        dest.writeValue(latitude);
        dest.writeDouble(distance);
        dest.writeByte((byte) (isEmpty ? 1 : 0));
        dest.writeInt(isAuthed);
        dest.writeString(fullName);
        dest.writeString(hotCar);
        dest.writeInt(mIsHidden);
        dest.writeInt(routeName);
        dest.writeInt(isSaleOn);
        dest.writeString(isSaleOnText);
    }
}
