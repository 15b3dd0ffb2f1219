/*
 * Minimal SectionPosition that holds only the int position. Two instances are equal when they are
 * of the same class with the same position, and the hash is that position. Its parcel form is that
 * single int.
 */
package com.dorrorel.activity.ui.adapter.base.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorrorel.activity.ui.adapter.base.SectionPosition;

public class SectionPositionImpl implements SectionPosition {

    private int sectionPosition;

    @Override
    public void setSectionPosition(int position) {
        sectionPosition = position;
    }

    @Override
    public int getSectionPosition() {
        return sectionPosition;
    }

    /**
     * The position stays 0 until setSectionPosition is called, for example by
     * BaseStickyAdapter.build.
     */
    public SectionPositionImpl() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SectionPositionImpl that = (SectionPositionImpl) o;

        return sectionPosition == that.sectionPosition;
    }

    @Override
    public int hashCode() {
        return sectionPosition;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The single int written here is the only thing the Parcel constructor reads back.
        dest.writeInt(this.sectionPosition);
    }

    protected SectionPositionImpl(Parcel in) {
        this.sectionPosition = in.readInt();
    }

    /**
     * The Parcelable contract uses this creator to rebuild instances, through the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<SectionPositionImpl> CREATOR = new Parcelable.Creator<SectionPositionImpl>() {
        @Override
        public SectionPositionImpl createFromParcel(Parcel source) {
            return new SectionPositionImpl(source);
        }

        @Override
        public SectionPositionImpl[] newArray(int size) {
            return new SectionPositionImpl[size];
        }
    };
}
