/*
 * Carries the details collected for a car insurance enquiry: province and city, plate number,
 * whether the car is new, and the person's name and phone number. Values come in through the full
 * constructor or the setters. The object passes between Android components as a Parcelable, with
 * writeToParcel and the Parcel constructor using one fixed field order.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CarInsurancePerson implements Parcelable {
    /**
     * Used by the framework to rebuild instances from a parcel and to size arrays of them.
     */
    public static final Creator<CarInsurancePerson> CREATOR = new Creator<CarInsurancePerson>() {
        @Override
        public CarInsurancePerson createFromParcel(Parcel source) {
            return new CarInsurancePerson(source);
        }

        @Override
        public CarInsurancePerson[] newArray(int size) {
            return new CarInsurancePerson[size];
        }
    };
    private long provinceId;
    private String cityName;
    private long cityId;
    private String carNumber;
    private boolean isNewCar;
    private String name;
    private String tel;

    public long getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(long provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public boolean isNewCar() {
        return isNewCar;
    }

    public void setNewCar(boolean newCar) {
        isNewCar = newCar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public CarInsurancePerson() {
    }

    /**
     * Sets all seven fields at once, in the same order in which they are parcelled.
     */
    public CarInsurancePerson(long provinceId, String cityName, long cityId, String carNumber, boolean isNewCar, String name, String tel) {
        this.provinceId = provinceId;
        this.cityName = cityName;
        this.cityId = cityId;
        this.carNumber = carNumber;
        this.isNewCar = isNewCar;
        this.name = name;
        this.tel = tel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.provinceId);
        dest.writeString(this.cityName);
        dest.writeLong(this.cityId);
        dest.writeString(this.carNumber);
        // isNewCar is stored as one byte through writeByte, 1 for true and 0 for false.
        dest.writeByte(this.isNewCar ? (byte) 1 : (byte) 0);
        dest.writeString(this.name);
        dest.writeString(this.tel);
    }

    /**
     * Reads the fields back in write order: province id, city name, city id, plate number, new-car
     * byte, name, phone. Any byte other than 0 reads as true.
     */
    protected CarInsurancePerson(Parcel in) {
        this.provinceId = in.readLong();
        this.cityName = in.readString();
        this.cityId = in.readLong();
        this.carNumber = in.readString();
        this.isNewCar = in.readByte() != 0;
        this.name = in.readString();
        this.tel = in.readString();
    }
}
