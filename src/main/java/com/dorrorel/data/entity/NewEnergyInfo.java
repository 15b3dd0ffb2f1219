/*
 * Holds four strings from the info_battery, info_pedm, quick_charge and slow_charge keys and
 * carries them through Android Parcels. Instances come from Gson or from the Parcel constructor;
 * there is no public constructor or setter.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NewEnergyInfo implements Parcelable {

    @SerializedName("info_battery")
    private String battery;
    @SerializedName("info_pedm")
    private String pedm;
    @SerializedName("quick_charge")
    private String quickCharge;
    @SerializedName("slow_charge")
    private String slowCharge;

    /**
     * Reads in the order writeToParcel writes: battery, pedm, quick charge, then slow charge, so
     * both sides must change together.
     */
    protected NewEnergyInfo(Parcel in) {
        this.battery = in.readString();
        this.pedm = in.readString();
        this.quickCharge = in.readString();
        this.slowCharge = in.readString();
    }

    public static final Creator<NewEnergyInfo> CREATOR = new Creator<NewEnergyInfo>() {
        @Override
        public NewEnergyInfo createFromParcel(Parcel source) {
            return new NewEnergyInfo(source);
        }

        @Override
        public NewEnergyInfo[] newArray(int size) {
            return new NewEnergyInfo[size];
        }
    };

    public String getBattery() {
        return battery;
    }

    public String getPedm() {
        return pedm;
    }

    public String getQuickCharge() {
        return quickCharge;
    }

    public String getSlowCharge() {
        return slowCharge;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.battery);
        dest.writeString(this.pedm);
        dest.writeString(this.quickCharge);
        dest.writeString(this.slowCharge);
    }
}
