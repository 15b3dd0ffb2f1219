/*
 * Section header with fixed text and no children. Equality and hash use the text alone, replacing
 * the position-based equality of the base class, so two headers with the same text at different
 * positions are equal. The parcel form holds the text, the position and the header flag in that
 * order, and the Parcel constructor reads them back in the same order.
 */
package com.dorrorel.activity.ui.adapter.base.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorrorel.activity.ui.adapter.base.AbsSectionHeader;

import java.util.List;

public class SectionHeaderImpl extends AbsSectionHeader {
    private String text;

    public SectionHeaderImpl(int position, String text) {
        super(position);
        this.text = text;
    }

    @Override
    public String text() {
        return text;
    }

    @Override
    public List getChildren() {
        // BaseStickyAdapter.build treats this null as zero children, so the header stands alone.
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SectionHeaderImpl that = (SectionHeaderImpl) o;

        // Two null texts count as equal; this matches hashCode, which gives 0 for null.
        return text != null ? text.equals(that.text) : that.text == null;

    }

    @Override
    public int hashCode() {
        return text != null ? text.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        dest.writeInt(this.sectionPosition);
        // The header flag is written as one byte, 1 or 0, and any nonzero byte reads back as true.
        dest.writeByte(isHeader ? (byte) 1 : (byte) 0);
    }

    /**
     * The Parcelable contract uses this creator to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<SectionHeaderImpl> CREATOR = new Parcelable.Creator<SectionHeaderImpl>() {
        @Override
        public SectionHeaderImpl createFromParcel(Parcel source) {
            return new SectionHeaderImpl(source);
        }

        @Override
        public SectionHeaderImpl[] newArray(int size) {
            return new SectionHeaderImpl[size];
        }
    };

    /**
     * The reads must match the write order in writeToParcel; changing one without the other would
     * restore wrong values.
     */
    protected SectionHeaderImpl(Parcel in) {
        this.text = in.readString();
        this.sectionPosition = in.readInt();
        this.isHeader = in.readByte() != 0;
    }
}
