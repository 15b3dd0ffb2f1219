/*
 * Holds one brand (id, name, icon URL) and its sub-brands, parsed from JSON, and inherits
 * section-position state from SectionPositionImpl. Parceling writes the inherited state first,
 * then the brand fields, then the sub-brand list, and the Parcel constructor reads in that same
 * order.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.lib.widgets.data.impl.SectionPositionImpl;

import java.util.ArrayList;

public class DealerCarBrand extends SectionPositionImpl implements Parcelable{

    @SerializedName("brandId") private int id;
    @SerializedName("brandName") private String name;
    @SerializedName("brandIcon") private String imageUrl;
    @SerializedName("subBrandList") private ArrayList<DealerSubBrand> subBrandList;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public ArrayList<DealerSubBrand> getSubBrandList() {
        return subBrandList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.imageUrl);
        // Written as a typed list so each DealerSubBrand writes its own fields; a null list is
        // written as -1 and reads back as null rather than empty.
        dest.writeTypedList(this.subBrandList);
    }

    public DealerCarBrand() {
    }

    protected DealerCarBrand(Parcel in) {
        super(in);
        this.id = in.readInt();
        this.name = in.readString();
        this.imageUrl = in.readString();
        // DealerSubBrand.CREATOR rebuilds each element, so it must match the element type written
        // by writeToParcel.
        this.subBrandList = in.createTypedArrayList(DealerSubBrand.CREATOR);
    }

    public static final Parcelable.Creator<DealerCarBrand> CREATOR = new Parcelable.Creator<DealerCarBrand>() {
        @Override
        public DealerCarBrand createFromParcel(Parcel source) {
            return new DealerCarBrand(source);
        }

        @Override
        public DealerCarBrand[] newArray(int size) {
            return new DealerCarBrand[size];
        }
    };
}
