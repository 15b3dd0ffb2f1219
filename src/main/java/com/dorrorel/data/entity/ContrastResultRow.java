/*
 * Holds one table row: one KeyAndValue per compared car, in the order of
 * ContrastResult.parameters, on top of the section position data inherited from
 * SectionPositionImpl. Parceling writes the parent's data first and then the list, and the Parcel
 * constructor reads them back in that order.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.dorrorel.lib.widgets.data.impl.SectionPositionImpl;

import java.util.List;

public class ContrastResultRow extends SectionPositionImpl {
    /**
     * Set by ContrastResult.buildRows through setKeyAndValues; it stays null until then.
     */
    @Keep
    public List<ContrastResult.KeyAndValue> keyAndValues;

    public ContrastResultRow() {
    }

    public List<ContrastResult.KeyAndValue> getKeyAndValues() {
        return keyAndValues;
    }

    public void setKeyAndValues(List<ContrastResult.KeyAndValue> keyAndValues) {
        this.keyAndValues = keyAndValues;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.keyAndValues);
    }

    public ContrastResultRow(Parcel in) {
        super(in);
        this.keyAndValues = in.createTypedArrayList(ContrastResult.KeyAndValue.CREATOR);
    }

    public static final Parcelable.Creator<ContrastResultRow> CREATOR = new Parcelable.Creator<ContrastResultRow>() {
        @Override
        public ContrastResultRow createFromParcel(Parcel source) {
            return new ContrastResultRow(source);
        }

        @Override
        public ContrastResultRow[] newArray(int size) {
            return new ContrastResultRow[size];
        }
    };
}
