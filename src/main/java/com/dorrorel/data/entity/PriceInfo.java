/*
 * Holds price text for display: a reference title, a reference price, a cut price and an original
 * price, all kept as strings as Gson reads them. The three prices have setters so callers can
 * replace them after parsing, while referTitle is read-only. The fields are parcelled in a fixed
 * order that differs from their declaration order, and the Parcel constructor must follow it.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PriceInfo implements Parcelable {

    @SerializedName("referTitle")
    private String referTitle;

    @SerializedName("referPrice")
    private String referPrice;

    @SerializedName("cutPrice")
    private String cutPrice;

    @SerializedName("originalPrice")
    private String originalPrice;

    public String getReferTitle() {
        return referTitle;
    }

    public String getReferPrice() {
        return referPrice;
    }

    /**
     * Prices stay strings, so the JSON text is kept as it is and no number parsing happens here.
     */
    public void setReferPrice(String referPrice) {
        this.referPrice = referPrice;
    }

    public String getCutPrice() {
        return cutPrice;
    }

    public void setCutPrice(String cutPrice) {
        this.cutPrice = cutPrice;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    /**
     * Reads referPrice, cutPrice, originalPrice, then referTitle, the order writeToParcel writes them.
     */
    protected PriceInfo(Parcel in) {
        this.referPrice = in.readString();
        this.cutPrice = in.readString();
        this.originalPrice = in.readString();
        this.referTitle = in.readString();
    }

    public static final Creator<PriceInfo> CREATOR = new Creator<PriceInfo>() {
        @Override
        public PriceInfo createFromParcel(Parcel in) {
            return new PriceInfo(in);
        }

        @Override
        public PriceInfo[] newArray(int size) {
            return new PriceInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Declaration order is not used here. Keep this list and the constructor's reads in step
        // when adding or moving a field.
        dest.writeString(referPrice);
        dest.writeString(cutPrice);
        dest.writeString(originalPrice);
        dest.writeString(referTitle);
    }
}
