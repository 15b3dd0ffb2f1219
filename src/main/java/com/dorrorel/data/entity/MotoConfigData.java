/*
 * Groups a vehicle's configuration sections with its basic info, as parsed from the config and
 * basicInfo JSON keys, and carries both through Android Parcels.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Description: 摩托车配置数据
 */
public class MotoConfigData implements Parcelable {
    @SerializedName(value = "config")
    private List<MotoConfigList> config;
    @SerializedName(value = "basicInfo")
    private MotoConfigBasicInfo basicInfo;

    public List<MotoConfigList> getConfig() {
        return config;
    }

    public void setConfig(List<MotoConfigList> config) {
        this.config = config;
    }

    public MotoConfigBasicInfo getBasicInfo() {
        return basicInfo;
    }

    public void setBasicInfo(MotoConfigBasicInfo basicInfo) {
        this.basicInfo = basicInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null config list or a null basicInfo is written as a null marker and read back as
        // null, so the receiving side must still check both.
        dest.writeTypedList(this.config);
        dest.writeParcelable(this.basicInfo, flags);
    }

    public MotoConfigData() {
    }

    protected MotoConfigData(Parcel in) {
        // Reads in write order: the typed list first, then the nested parcelable using its class
        // loader.
        this.config = in.createTypedArrayList(MotoConfigList.CREATOR);
        this.basicInfo = in.readParcelable(MotoConfigBasicInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<MotoConfigData> CREATOR = new Parcelable.Creator<MotoConfigData>() {
        @Override
        public MotoConfigData createFromParcel(Parcel source) {
            return new MotoConfigData(source);
        }

        @Override
        public MotoConfigData[] newArray(int size) {
            return new MotoConfigData[size];
        }
    };
}
