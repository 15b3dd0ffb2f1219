/*
 * Describes a point of interest with its type, position text, title, city ids, city title and
 * icon, filled by Gson from matching JSON keys and passed between Android components as a
 * Parcelable. Every field starts at 0 or "", and the no-argument constructor keeps those defaults,
 * so when Gson builds through that constructor, keys missing from the JSON leave the defaults in
 * place. The Parcel constructor must read fields in the same order that writeToParcel writes them.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PoiEntity implements Parcelable {
    @SerializedName("poiId")
    public int poiId=0;

    @SerializedName("poiType")
    public String poiType="";

    @SerializedName("poiPos")
    public String poiPos="";

    @SerializedName("poiTitle")
    public String poiTitle="";

    @SerializedName("cityId")
    public int cityId=0;

    @SerializedName("xcarCityId")
    public int xcarCityId=0;

    @SerializedName("cityTitle")
    public String cityTitle="";

    @SerializedName("icon")
    public String icon="";

    public int getPoiId() {
        return poiId;
    }

    public String getPoiType() {
        return poiType;
    }

    public String getPoiPos() {
        return poiPos;
    }

    public String getPoiTitle() {
        return poiTitle;
    }

    public int getCityId() {
        return cityId;
    }

    public int getXcarCityId() {
        return xcarCityId;
    }

    public String getCityTitle() {
        return cityTitle;
    }

    public String getIcon() {
        return icon;
    }

    public void setPoiId(int poiId) {
        this.poiId = poiId;
    }

    public void setPoiType(String poiType) {
        this.poiType = poiType;
    }

    public void setPoiPos(String poiPos) {
        this.poiPos = poiPos;
    }

    public void setPoiTitle(String poiTitle) {
        this.poiTitle = poiTitle;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setXcarCityId(int xcarCityId) {
        this.xcarCityId = xcarCityId;
    }

    public void setCityTitle(String cityTitle) {
        this.cityTitle = cityTitle;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as an int, three strings, two ints and two strings. Reading in any other order
        // would shift later values into the wrong fields.
        dest.writeInt(this.poiId);
        dest.writeString(this.poiType);
        dest.writeString(this.poiPos);
        dest.writeString(this.poiTitle);
        dest.writeInt(this.cityId);
        dest.writeInt(this.xcarCityId);
        dest.writeString(this.cityTitle);
        dest.writeString(this.icon);
    }

    public PoiEntity() {
    }

    /**
     * A null string written to the Parcel reads back as null, so parceled copies do not restore
     * the "" defaults for fields that were set to null.
     */
    public PoiEntity(Parcel in) {
        this.poiId = in.readInt();
        this.poiType = in.readString();
        this.poiPos = in.readString();
        this.poiTitle = in.readString();
        this.cityId = in.readInt();
        this.xcarCityId = in.readInt();
        this.cityTitle = in.readString();
        this.icon = in.readString();
    }

    public static final Parcelable.Creator<PoiEntity> CREATOR = new Parcelable.Creator<PoiEntity>() {
        @Override
        public PoiEntity createFromParcel(Parcel source) {
            return new PoiEntity(source);
        }

        @Override
        public PoiEntity[] newArray(int size) {
            // Returns a typed array of nulls, which the Parcelable machinery fills when it
            // unmarshals arrays of these entities.
            return new PoiEntity[size];
        }
    };
}
