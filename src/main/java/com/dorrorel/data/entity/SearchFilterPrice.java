/*
 * One price option of a search filter: a display name paired with a value string, both taken as
 * given from the JSON. SearchFilter rebuilds its price list through CREATOR. CREATOR calls the
 * Parcel constructor, which reads priceName then priceValue in the order writeToParcel uses.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SearchFilterPrice implements Parcelable {
    /**
     * Either string stays null if its key is missing in the JSON or if it was null when parcelled.
     */
    @SerializedName("priceName")
    private String priceName;
    @SerializedName("priceValue")
    private String priceValue;

    public String getPriceName() {
        return priceName;
    }

    public String getPriceValue() {
        return priceValue;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.priceName);
        dest.writeString(this.priceValue);
    }

    public SearchFilterPrice() {
    }

    protected SearchFilterPrice(Parcel in) {
        this.priceName = in.readString();
        this.priceValue = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SearchFilterPrice> CREATOR = new Parcelable.Creator<SearchFilterPrice>() {
        @Override
        public SearchFilterPrice createFromParcel(Parcel source) {
            return new SearchFilterPrice(source);
        }

        @Override
        public SearchFilterPrice[] newArray(int size) {
            return new SearchFilterPrice[size];
        }
    };
}
