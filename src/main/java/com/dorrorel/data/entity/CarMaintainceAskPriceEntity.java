/*
 * Bundles what a car upkeep price enquiry needs: a source URL, the series id and name, and the
 * province, city id and city name. It is built with the six-argument constructor, or with the
 * empty one plus setters. It passes between Android components as a Parcelable with one fixed
 * field order, and toString renders all six fields.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 养车询价实体类
 */
public class CarMaintainceAskPriceEntity implements Parcelable {

    /**
     * Lets the framework rebuild instances from a parcel through the protected constructor and
     * create typed arrays of them.
     */
    public static final Creator<CarMaintainceAskPriceEntity> CREATOR = new Creator<CarMaintainceAskPriceEntity>() {
        @Override
        public CarMaintainceAskPriceEntity createFromParcel(Parcel source) {
            return new CarMaintainceAskPriceEntity(source);
        }

        @Override
        public CarMaintainceAskPriceEntity[] newArray(int size) {
            return new CarMaintainceAskPriceEntity[size];
        }
    };
    private String sourceUrl;
    private long seriesId;
    private long provinceId;
    private long cityId;
    private String cityName;
    private String seriesName;

    public CarMaintainceAskPriceEntity(String sourceUrl, long seriesId, long provinceId, long cityId, String cityName, String seriesName) {
        this.sourceUrl = sourceUrl;
        this.seriesId = seriesId;
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.cityName = cityName;
        this.seriesName = seriesName;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public long getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(long seriesId) {
        this.seriesId = seriesId;
    }

    public long getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(long provinceId) {
        this.provinceId = provinceId;
    }

    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and ids are shown bare, e.g.
        // CarMaintainceAskPriceEntity{sourceUrl='u', seriesId=1, provinceId=2, cityId=3,
        // cityName='c', seriesName='s'}. A null string shows as 'null'.
        return "CarMaintainceAskPriceEntity{" +
                "sourceUrl='" + sourceUrl + '\'' +
                ", seriesId=" + seriesId +
                ", provinceId=" + provinceId +
                ", cityId=" + cityId +
                ", cityName='" + cityName + '\'' +
                ", seriesName='" + seriesName + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is sourceUrl, seriesId, provinceId, cityId, cityName, seriesName, and
        // the Parcel constructor must read in the same order.
        dest.writeString(this.sourceUrl);
        dest.writeLong(this.seriesId);
        dest.writeLong(this.provinceId);
        dest.writeLong(this.cityId);
        dest.writeString(this.cityName);
        dest.writeString(this.seriesName);
    }

    /**
     * Leaves every field at its default, null strings and zero ids, until setters fill them.
     */
    public CarMaintainceAskPriceEntity() {
    }

    /**
     * Reads the three ids as longs between the leading and trailing strings, matching
     * writeToParcel. A change on one side shifts every later value on the other.
     */
    protected CarMaintainceAskPriceEntity(Parcel in) {
        this.sourceUrl = in.readString();
        this.seriesId = in.readLong();
        this.provinceId = in.readLong();
        this.cityId = in.readLong();
        this.cityName = in.readString();
        this.seriesName = in.readString();
    }
}
