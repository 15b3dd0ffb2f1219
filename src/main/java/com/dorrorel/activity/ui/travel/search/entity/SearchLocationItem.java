/*
 * Carries one location search result. Gson fills it from JSON fields of the same names, and
 * Android components pass it to each other as a Parcelable. writeToParcel and the Parcel
 * constructor mirror each other field by field, and CREATOR calls that constructor so the system
 * can rebuild items from a parcel. Coordinates are held as strings rather than numbers, so any
 * numeric use must parse them first.
 */
package com.dorrorel.activity.ui.travel.search.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class SearchLocationItem implements Parcelable {

    @SerializedName(value = "poiTitle")
    public String poiTitle;

    @SerializedName(value = "longTitle")
    public String longTitle;

    @SerializedName(value = "longitude")
    public String longitude;

    @SerializedName(value = "latitude")
    public String latitude;

    @SerializedName(value = "poiId")
    public int poiId;

    @SerializedName(value = "cityId")
    public int cityId;

    @SerializedName(value = "xcarCityId")
    public int xcarCityId;

    @SerializedName(value = "cityTitle")
    public String cityTitle;

    @SerializedName(value = "poiType")
    public String poiType;

    @SerializedName(value = "icon")
    public String icon;

    public String getPoiTitle() {
        return poiTitle;
    }

    public String getLongTitle() {
        return longTitle;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public int getPoiId() {
        return poiId;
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

    public String getPoiType() {
        return poiType;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * Required by the Parcelable contract. createFromParcel delegates to the Parcel constructor,
     * and newArray only allocates an empty array of the requested size.
     */
    public static final Creator<SearchLocationItem> CREATOR = new Creator<SearchLocationItem>() {
        @Override
        public SearchLocationItem createFromParcel(Parcel source) {
            return new SearchLocationItem(source);
        }

        @Override
        public SearchLocationItem[] newArray(int size) {
            return new SearchLocationItem[size];
        }
    };

    /**
     * No-argument constructor used when the object is built field by field, as Gson does when
     * deserializing.
     */
    public SearchLocationItem() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the reads in the Parcel constructor exactly: seven
        // strings and three ints in one fixed sequence. Adding or moving a field means changing
        // both places together, or every later read picks up the wrong value.
        dest.writeString(this.poiTitle);
        dest.writeString(this.longTitle);
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
        dest.writeInt(this.poiId);
        dest.writeInt(this.cityId);
        dest.writeInt(this.xcarCityId);
        dest.writeString(this.cityTitle);
        dest.writeString(this.poiType);
        dest.writeString(this.icon);
    }

    /**
     * Reads back in the same order writeToParcel wrote: four strings, three ints, then three
     * strings.
     */
    public SearchLocationItem(Parcel in) {
        this.poiTitle = in.readString();
        this.longTitle = in.readString();
        this.longitude = in.readString();
        this.latitude = in.readString();
        this.poiId = in.readInt();
        this.cityId = in.readInt();
        this.xcarCityId = in.readInt();
        this.cityTitle = in.readString();
        this.poiType = in.readString();
        this.icon = in.readString();
    }
}
