/*
 * Gson-mapped response that holds the DemotionItem entries from the degradationList JSON field and
 * can be passed between Android components as a Parcelable.
 */
package com.dorrorel.comp.navigator;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DemotionInfoResp implements Parcelable {

    @SerializedName("degradationList")
    private List<DemotionItem> degradationList;

    protected DemotionInfoResp(Parcel in) {
        // Reads the list back in the form writeTypedList writes it; a list written as null is read
        // back as null.
        degradationList = in.createTypedArrayList(DemotionItem.CREATOR);
    }

    public static final Creator<DemotionInfoResp> CREATOR = new Creator<DemotionInfoResp>() {
        @Override
        public DemotionInfoResp createFromParcel(Parcel in) {
            return new DemotionInfoResp(in);
        }

        @Override
        public DemotionInfoResp[] newArray(int size) {
            return new DemotionInfoResp[size];
        }
    };

    /**
     * Null when the JSON lacks degradationList.
     */
    public List<DemotionItem> getDegradationList() {
        return degradationList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(degradationList);
    }
}
