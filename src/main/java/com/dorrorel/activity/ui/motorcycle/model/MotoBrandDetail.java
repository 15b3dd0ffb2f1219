/*
 * Brand detail response that Gson fills from JSON: the brand's info plus the sub-brand groups on
 * sale and not on sale.
 */
package com.dorrorel.activity.ui.motorcycle.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.entity.CarBrandInfo;
import com.dorrorel.data.entity.Entity;

import java.util.List;

public class MotoBrandDetail extends Entity implements Parcelable {
    /**
     * The SerializedName keys tie each field to its JSON name, so renaming the fields does not
     * change parsing.
     */
    @SerializedName("brandInfo")
    CarBrandInfo brandInfo;
    @SerializedName("saleSubBrandList")
    List<MotoBrandCarGroup> groupSaleList;
    @SerializedName("unSaleSubBrandList")
    List<MotoBrandCarGroup> groupUnSaleList;

    public CarBrandInfo getBrandInfo() {
        return brandInfo;
    }

    public List<MotoBrandCarGroup> getGroupSaleList() {
        return groupSaleList;
    }

    public List<MotoBrandCarGroup> getGroupUnSaleList() {
        return groupUnSaleList;
    }

    /**
     * Only brandInfo crosses the parcel. An instance recreated from a parcel has null sale and
     * unsale group lists.
     */
    protected MotoBrandDetail(Parcel in) {
        brandInfo = in.readParcelable(CarBrandInfo.class.getClassLoader());
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the constructor, which reads back only this one parcelable.
        dest.writeParcelable(brandInfo, flags);
    }

    public int describeContents() {
        return 0;
    }

    public static final Creator<MotoBrandDetail> CREATOR = new Creator<MotoBrandDetail>() {
        public MotoBrandDetail createFromParcel(Parcel source) {
            return new MotoBrandDetail(source);
        }

        public MotoBrandDetail[] newArray(int size) {
            return new MotoBrandDetail[size];
        }
    };
}
