/*
 * Represents one letter section header whose children are the brands filed under that letter, as
 * parsed from JSON. It meets the section-header contract by returning the letter as its text, true
 * from isHeader and the brand list as its children. Parceling writes the inherited header state,
 * then the letter, then the brands.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.lib.widgets.data.impl.SectionHeaderImpl;

import java.util.ArrayList;
import java.util.List;

public class DealerLetter extends SectionHeaderImpl<DealerCarBrand> implements Parcelable {

    @SerializedName("letter") private String letter;
    @SerializedName("brandList") private ArrayList<DealerCarBrand> brandList;

    @Override
    public String text() {
        return letter;
    }

    @Override
    public boolean isHeader() {
        return true;
    }

    /**
     * Returns the stored list itself, not a copy, so caller changes alter this header's children;
     * null when the JSON had no brandList.
     */
    @Override
    public List<DealerCarBrand> getChildren() {
        return brandList;
    }

    public String getLetter() {
        return letter;
    }

    public List<DealerCarBrand> getBrandList() {
        return brandList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.letter);
        dest.writeTypedList(this.brandList);
    }

    public DealerLetter() {
    }

    protected DealerLetter(Parcel in) {
        super(in);
        this.letter = in.readString();
        // DealerCarBrand.CREATOR rebuilds each brand together with its nested sub-brands.
        this.brandList = in.createTypedArrayList(DealerCarBrand.CREATOR);
    }

    public static final Parcelable.Creator<DealerLetter> CREATOR = new Parcelable.Creator<DealerLetter>() {
        @Override
        public DealerLetter createFromParcel(Parcel source) {
            return new DealerLetter(source);
        }

        @Override
        public DealerLetter[] newArray(int size) {
            return new DealerLetter[size];
        }
    };
}
