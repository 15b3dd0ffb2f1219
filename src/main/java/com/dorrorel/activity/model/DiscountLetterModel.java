/*
 * Groups brands under one index letter for a sectioned list: as a SectionHeader it reports its
 * upper-cased letter as header text and its brands as children, and it stores a section position;
 * it can be parcelled, with the brands nested as DiscountBrandModel entries.
 */
package com.dorrorel.activity.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.activity.ui.adapter.base.SectionHeader;

import java.util.List;

public class DiscountLetterModel implements SectionHeader {

    /**
     * Stays "test" whenever the no-arg constructor runs and the JSON has no letter key.
     */
    @SerializedName("letter")
    private String letter = "test";
    @SerializedName("brands")
    private List<DiscountBrandModel> brands;

    public DiscountLetterModel() {
        super();
    }

    public String getLetter() {
        return letter;
    }

    public List<DiscountBrandModel> getBrands() {
        return brands;
    }

    public void setBrands(List<DiscountBrandModel> brands) {
        this.brands = brands;
    }

    private boolean isHeader = true;

    @Override
    public boolean isHeader() {
        return isHeader;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    @Override
    public String text() {
        // A null letter gives an empty string; otherwise, for example, "b" becomes "B", using the
        // default locale of toUpperCase.
        return this.letter == null ? "" : this.letter.toUpperCase();
    }

    @Override
    public List getChildren() {
        return brands;
    }

    private int position;

    @Override
    public void setSectionPosition(int position) {
        this.position = position;
    }

    @Override
    public int getSectionPosition() {
        return position;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The header flag is not written, so a rebuilt instance reports isHeader true from its
        // field initializer.
        dest.writeString(this.letter);
        dest.writeTypedList(this.brands);
        dest.writeInt(this.position);
    }

    protected DiscountLetterModel(Parcel in) {
        this.letter = in.readString();
        this.brands = in.createTypedArrayList(DiscountBrandModel.CREATOR);
        this.position = in.readInt();
    }

    public static final Parcelable.Creator<DiscountLetterModel> CREATOR = new Parcelable.Creator<DiscountLetterModel>() {
        @Override
        public DiscountLetterModel createFromParcel(Parcel source) {
            return new DiscountLetterModel(source);
        }

        @Override
        public DiscountLetterModel[] newArray(int size) {
            return new DiscountLetterModel[size];
        }
    };
}
