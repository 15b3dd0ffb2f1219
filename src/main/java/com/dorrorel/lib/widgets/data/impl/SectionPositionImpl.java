/*
 * A SectionData item that carries only a section position. It compares, hashes and writes to a
 * Parcel using that single int.
 */
package com.dorrorel.lib.widgets.data.impl;

import android.os.Parcel;

import com.dorrorel.lib.widgets.data.SectionPosition;
import com.dorrorel.lib.widgets.view.recyclerview.stickydecoration.SectionData;

public class SectionPositionImpl extends SectionData implements SectionPosition {
    /**
     * Defaults to 0 until setSectionPosition is called.
     */
    private int sectionPosition;

    @Override
    public void setSectionPosition(int sectionPosition) {
        this.sectionPosition = sectionPosition;
    }

    @Override
    public int getSectionPosition() {
        return sectionPosition;
    }

    public SectionPositionImpl() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SectionPositionImpl that = (SectionPositionImpl) o;

        // Only the position is compared, and the exact-class check above means a subclass instance
        // never equals this type.
        return sectionPosition == that.sectionPosition;
    }

    @Override
    public int hashCode() {
        // The position itself is the hash, so equal positions always hash the same.
        return sectionPosition;
    }

    // *********************************************** Parcelable ************************************************************
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the position is written, and the Parcel constructor reads back this one int.
        dest.writeInt(this.sectionPosition);
    }

    protected SectionPositionImpl(Parcel in) {
        this.sectionPosition = in.readInt();
    }
}
