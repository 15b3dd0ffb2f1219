/*
 * Carries two dealer lists and an integer show flag from JSON, can be parcelled, and uses
 * needShowDealer to turn the flag into a boolean.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AskPriceDealersResp implements Parcelable {
    @SerializedName("dealerList")
    public ArrayList<NewDealer> dealerModels;
    @SerializedName("otherdealerList")
    public ArrayList<NewDealer> otherDealerModels;
    /**
     * Defaults to 0, so a response without is_show hides dealers.
     */
    @SerializedName("is_show")
    private int is_show = 0;

    /**
     * True only for exactly 1; 0, a missing key, or any other value such as 2 gives false.
     */
    public boolean needShowDealer() {
        return is_show == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.dealerModels);
        dest.writeTypedList(this.otherDealerModels);
        dest.writeInt(this.is_show);
    }

    protected AskPriceDealersResp(Parcel in) {
        this.dealerModels = in.createTypedArrayList(NewDealer.CREATOR);
        this.otherDealerModels = in.createTypedArrayList(NewDealer.CREATOR);
        this.is_show = in.readInt();
    }

    public static final Parcelable.Creator<AskPriceDealersResp> CREATOR = new Parcelable.Creator<AskPriceDealersResp>() {
        @Override
        public AskPriceDealersResp createFromParcel(Parcel source) {
            return new AskPriceDealersResp(source);
        }

        @Override
        public AskPriceDealersResp[] newArray(int size) {
            return new AskPriceDealersResp[size];
        }
    };
}
