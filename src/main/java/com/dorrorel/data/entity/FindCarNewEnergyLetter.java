/*
 * An index letter from JSON with its count, plus a list position that the app sets itself. All
 * three values are parcelled in the order letter, num, position.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FindCarNewEnergyLetter implements Parcelable {
    @SerializedName("letter")
    private String letter;

    @SerializedName("num")
    private int num;

    /**
     * Not part of the JSON. It stays 0 until setPosition is called, and it is the only value here
     * that can be changed after decoding.
     */
    private int mPosition = 0;

    public FindCarNewEnergyLetter() {
    }

    public String getLetter() {
        return letter;
    }

    public int getNum() {
        return num;
    }

    public void setPosition(int position) {
        this.mPosition = position;
    }

    public int getPosition() {
        return this.mPosition;
    }

    /**
     * The read order must match writeToParcel: letter, num, then position.
     */
    protected FindCarNewEnergyLetter(Parcel in) {
        this.letter = in.readString();
        this.num = in.readInt();
        this.mPosition = in.readInt();
    }

    public static final Creator<FindCarNewEnergyLetter> CREATOR = new Creator<FindCarNewEnergyLetter>() {
        @Override
        public FindCarNewEnergyLetter createFromParcel(Parcel source) {
            return new FindCarNewEnergyLetter(source);
        }

        @Override
        public FindCarNewEnergyLetter[] newArray(int size) {
            return new FindCarNewEnergyLetter[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.letter);
        dest.writeInt(this.num);
        dest.writeInt(this.mPosition);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
