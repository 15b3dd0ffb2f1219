/*
 * Top-level result for the letter-indexed discount list: a code string, the letter groups and an
 * area list, where each group holds brands and each brand holds series, and the whole tree can be
 * passed as one Parcel.
 */
package com.dorrorel.activity.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DiscountLettersModel implements Parcelable {

    @SerializedName("code")
    private String code;
    @SerializedName("letters")
    private List<DiscountLetterModel> letters;
    @SerializedName("area")
    private List<DiscountAreaModel> area;

    public String getCode() {
        return code;
    }

    public List<DiscountLetterModel> getLetters() {
        return letters;
    }

    public List<DiscountAreaModel> getArea() {
        return area;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as code, letters then area, read back in the same order. Letters and area are rebuilt
        // through their CREATORs, and a null list stays null.
        dest.writeString(this.code);
        dest.writeTypedList(this.letters);
        dest.writeTypedList(this.area);
    }

    public DiscountLettersModel() {
        super();
    }

    /**
     * Mirrors writeToParcel field by field; changing the order on either side alone would shift
     * every later value read.
     */
    protected DiscountLettersModel(Parcel in) {
        this.code = in.readString();
        this.letters = in.createTypedArrayList(DiscountLetterModel.CREATOR);
        this.area = in.createTypedArrayList(DiscountAreaModel.CREATOR);
    }

    public static final Parcelable.Creator<DiscountLettersModel> CREATOR = new Parcelable.Creator<DiscountLettersModel>() {
        @Override
        public DiscountLettersModel createFromParcel(Parcel source) {
            return new DiscountLettersModel(source);
        }

        @Override
        public DiscountLettersModel[] newArray(int size) {
            return new DiscountLettersModel[size];
        }
    };

    @Override
    public String toString() {
        // Prints code and letters only; area is left out of the text.
        return "DiscountLettersModel{" +
                "code='" + code + '\'' +
                ", letters=" + letters +
                '}';
    }
}
