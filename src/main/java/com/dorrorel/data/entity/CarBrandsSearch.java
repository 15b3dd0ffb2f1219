/*
 * One search condition from the brand page, parsed by Gson and made Parcelable so CarBrands can
 * carry it in a Parcel. A condition has a name, an id and an attribute, an optional price range,
 * and nested CarBrandsSearchSub items that the Parcel form writes as a typed list.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CarBrandsSearch implements Parcelable {

    @SerializedName("name")
    private String name;
    @SerializedName("id")
    private long id;
    @SerializedName("attribute")
    private String attribute;
    @SerializedName("subConditions")
    private List<CarBrandsSearchSub> subConditions;
    /**
     * The price bounds arrive as strings under the JSON keys min and max and are returned
     * unparsed.
     */
    @SerializedName("min")
    private String minPrice;
    @SerializedName("max")
    private String maxPrice;

    public String getName() {
        return name;
    }

    public long getId() {
        return id;
    }

    public String getAttribute() {
        return attribute;
    }

    public List<CarBrandsSearchSub> getSubConditions() {
        return subConditions;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    /**
     * The field order here must match the Parcel constructor: name, id, attribute, subConditions,
     * minPrice, maxPrice. writeString and writeTypedList both carry null through the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeLong(this.id);
        dest.writeString(this.attribute);
        dest.writeTypedList(this.subConditions);
        dest.writeString(this.minPrice);
        dest.writeString(this.maxPrice);
    }

    /**
     * Gives Gson a public constructor to instantiate the class before it fills the fields. The
     * Parcel constructor is protected.
     */
    public CarBrandsSearch() {
    }

    protected CarBrandsSearch(Parcel in) {
        this.name = in.readString();
        this.id = in.readLong();
        this.attribute = in.readString();
        this.subConditions = in.createTypedArrayList(CarBrandsSearchSub.CREATOR);
        this.minPrice = in.readString();
        this.maxPrice = in.readString();
    }

    public static final Creator<CarBrandsSearch> CREATOR = new Creator<CarBrandsSearch>() {
        @Override
        public CarBrandsSearch createFromParcel(Parcel source) {
            return new CarBrandsSearch(source);
        }

        @Override
        public CarBrandsSearch[] newArray(int size) {
            return new CarBrandsSearch[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
