/*
 * Carries the basic specification of one vehicle as plain strings: year, brand, model and grade
 * names, then engine, size, capacity, brake, tyre and seat-height figures. Gson fills the fields
 * from JSON keys, most of them prefixed with m_. The class also travels through Android Parcels as
 * twenty-five strings in a fixed order. Every field is read-only from outside except seatHeight,
 * which has a setter.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MotoConfigBasicInfo implements Parcelable {
    @SerializedName("carYear")
    private String carYear;
    @SerializedName("brandName")
    private String brandName;
    @SerializedName("carName")
    private String carName;
    @SerializedName("gradeName")
    private String gradeName;
    /**
     * From here on, JSON keys with the m_ prefix map onto shorter field names; the values are kept
     * as the strings received, with no parsing or unit conversion.
     */
    @SerializedName("m_fuel")
    private String fuel;
    @SerializedName("m_disl")
    private String disl;
    @SerializedName("m_horsepower")
    private String horsepower;
    @SerializedName("m_dry_weight")
    private String dryWeight;
    @SerializedName("m_length")
    private String length; //长宽高
    @SerializedName("m_width")
    private String width;
    @SerializedName("m_height")
    private String height;
    @SerializedName("m_oilbox")
    private String oilbox; //总容量
    @SerializedName("m_cylinder")
    private String cylinder; //气缸
    @SerializedName("m_power")
    private String power; //功率
    @SerializedName("m_torque")
    private String torque; // 扭矩
    @SerializedName("m_cooling")
    private String cooling; // 冷却
    /**
     * frBrand, frBrake and fbType together describe the front brake, filled from the separate
     * m_fb_brand, m_front_brake and m_fb_type keys.
     */
    @SerializedName("m_fb_brand")
    private String frBrand; //前制动数据
    @SerializedName("m_front_brake")
    private String frBrake;
    @SerializedName("m_fb_type")
    private String fbType;
    /**
     * rbBrand, rearBrake and rbType form the matching rear-brake set, filled from m_rb_brand,
     * m_rear_brake and m_rb_type.
     */
    @SerializedName("m_rb_brand")
    private String rbBrand; //后制动数据
    @SerializedName("m_rear_brake")
    private String rearBrake;
    @SerializedName("m_rb_type")
    private String rbType;
    @SerializedName("m_front_tyre")
    private String frTyre;
    @SerializedName("m_rear_tyre")
    private String rearTyre;//轮胎型号
    @SerializedName("m_seat_height")
    private String seatHeight;//座高


    public String getCarYear() {
        return carYear;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCarName() {
        return carName;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getFuel() {
        return fuel;
    }

    public String getDisl() {
        return disl;
    }

    public String getHorsepower() {
        return horsepower;
    }

    public String getDryWeight() {
        return dryWeight;
    }

    public String getLength() {
        return length;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }


    public String getOilbox() {
        return oilbox;
    }

    public String getCylinder() {
        return cylinder;
    }

    public String getPower() {
        return power;
    }

    public String getTorque() {
        return torque;
    }

    public String getCooling() {
        return cooling;
    }

    public String getFrBrand() {
        return frBrand;
    }

    public String getFrBrake() {
        return frBrake;
    }

    public String getFbType() {
        return fbType;
    }

    public String getRbBrand() {
        return rbBrand;
    }

    public String getRearBrake() {
        return rearBrake;
    }

    public String getRbType() {
        return rbType;
    }

    public String getFrTyre() {
        return frTyre;
    }

    public String getRearTyre() {
        return rearTyre;
    }

    public String getSeatHeight() {
        return seatHeight;
    }

    /**
     * The only mutator, so seat height can be replaced after the object is built while every other
     * field stays as parsed or unparcelled.
     */
    public void setSeatHeight(String seatHeight) {
        this.seatHeight = seatHeight;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Needed for creating an empty instance, since the only other constructor reads from a Parcel.
     */
    public MotoConfigBasicInfo() {
    }


    /**
     * Writes all twenty-five fields as strings, and the Parcel constructor reads them back in the
     * same order. Adding, removing or reordering a field must be done in both places, or every
     * later field is read into the wrong slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.carYear);
        dest.writeString(this.brandName);
        dest.writeString(this.carName);
        dest.writeString(this.gradeName);
        dest.writeString(this.fuel);
        dest.writeString(this.disl);
        dest.writeString(this.horsepower);
        dest.writeString(this.dryWeight);
        dest.writeString(this.length);
        dest.writeString(this.width);
        dest.writeString(this.height);
        dest.writeString(this.oilbox);
        dest.writeString(this.cylinder);
        dest.writeString(this.power);
        dest.writeString(this.torque);
        dest.writeString(this.cooling);
        dest.writeString(this.frBrand);
        dest.writeString(this.frBrake);
        dest.writeString(this.fbType);
        dest.writeString(this.rbBrand);
        dest.writeString(this.rearBrake);
        dest.writeString(this.rbType);
        dest.writeString(this.frTyre);
        dest.writeString(this.rearTyre);
        dest.writeString(this.seatHeight);
    }

    /**
     * Mirror of writeToParcel; a field written as a null string comes back as null.
     */
    protected MotoConfigBasicInfo(Parcel in) {
        this.carYear = in.readString();
        this.brandName = in.readString();
        this.carName = in.readString();
        this.gradeName = in.readString();
        this.fuel = in.readString();
        this.disl = in.readString();
        this.horsepower = in.readString();
        this.dryWeight = in.readString();
        this.length = in.readString();
        this.width = in.readString();
        this.height = in.readString();
        this.oilbox = in.readString();
        this.cylinder = in.readString();
        this.power = in.readString();
        this.torque = in.readString();
        this.cooling = in.readString();
        this.frBrand = in.readString();
        this.frBrake = in.readString();
        this.fbType = in.readString();
        this.rbBrand = in.readString();
        this.rearBrake = in.readString();
        this.rbType = in.readString();
        this.frTyre = in.readString();
        this.rearTyre = in.readString();
        this.seatHeight = in.readString();
    }

    /**
     * Lets Android rebuild instances from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<MotoConfigBasicInfo> CREATOR = new Parcelable.Creator<MotoConfigBasicInfo>() {
        @Override
        public MotoConfigBasicInfo createFromParcel(Parcel source) {
            return new MotoConfigBasicInfo(source);
        }

        @Override
        public MotoConfigBasicInfo[] newArray(int size) {
            return new MotoConfigBasicInfo[size];
        }
    };
}
