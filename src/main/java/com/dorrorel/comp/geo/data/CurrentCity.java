/*
 * A City that also carries latitude and longitude strings and can travel in a Parcel. The copy
 * constructor takes the province, name and id fields from an existing City. The parcel methods
 * write and read the parent's fields first and then the two coordinates.
 */
package com.dorrorel.comp.geo.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorrorel.comp.db.data.City;

public class CurrentCity extends City {
    public CurrentCity() {

    }

    /**
     * A null city gives an instance with every field unset instead of throwing; the coordinates
     * are never copied and must be set separately.
     */
    public CurrentCity(City city) {
        if (city != null) {
            setProvinceId(city.getProvinceId());
            setProvinceName(city.getProvinceName());

            setName(city.getName());
            setFullName(city.getFullName());

            setCityId(city.getCityId());
            setSimplifiedName(city.getSimplifiedName());
        }
    }

    private String latitude;

    private String longitude;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor below reads in this exact order (parent fields, latitude, longitude), so
        // the two methods must change together.
        super.writeToParcel(dest, flags);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
    }

    protected CurrentCity(Parcel in) {
        super(in);
        this.latitude = in.readString();
        this.longitude = in.readString();
    }

    /**
     * Rebuilds instances from a Parcel through the protected constructor, so a CurrentCity read
     * back keeps its coordinates.
     */
    public static final Parcelable.Creator<CurrentCity> CREATOR = new Parcelable.Creator<CurrentCity>() {
        @Override
        public CurrentCity createFromParcel(Parcel source) {
            return new CurrentCity(source);
        }

        @Override
        public CurrentCity[] newArray(int size) {
            return new CurrentCity[size];
        }
    };
}
