/*
 * Header item for sectioned lists that holds a title text, a section position and a header flag,
 * and can be written to a Parcel. Equality and hashing use the text alone, so two headers with the
 * same text but different positions are equal. getChildren returns null. The Parcel constructor
 * reads the fields in the same order writeToParcel writes them.
 */
package com.dorrorel.lib.widgets.data.impl;

import android.os.Parcel;

import com.dorrorel.lib.widgets.data.SectionHeader;

import java.util.List;

public class SectionHeaderImpl<T> implements SectionHeader<T> {
    protected String text;
    protected int sectionPosition;
    /**
     * Defaults to true, and setHeader can mark an instance as a non-header row.
     */
    protected boolean isHeader = true;

    public SectionHeaderImpl() {
    }

    public SectionHeaderImpl(String text) {
        this.text = text;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    @Override
    public String text() {
        return text;
    }

    @Override
    public void setSectionPosition(int sectionPosition) {
        this.sectionPosition = sectionPosition;
    }

    @Override
    public int getSectionPosition() {
        return sectionPosition;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SectionHeaderImpl that = (SectionHeaderImpl) o;

        // Only text() is compared, and two null texts count as equal.
        return text() != null ? text().equals(that.text()) : that.text() == null;
    }

    @Override
    public int hashCode() {
        // Matches equals: equal texts give equal hashes, and a null text hashes to 0.
        return text() != null ? text().hashCode() : 0;
    }

    @Override
    public List<T> getChildren() {
        // There is no child list, so callers get null.
        return null;
    }

    @Override
    public String toString() {
        return "SectionHeaderImpl{" +
                "text='" + text + '\'' +
                '}';
    }

    // ********************************** Parcelable *********************************************************************************
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order text, position, flag must match the read order in the Parcel constructor.
        dest.writeString(this.text);
        dest.writeInt(this.sectionPosition);
        dest.writeByte(this.isHeader ? (byte) 1 : (byte) 0);
    }

    protected SectionHeaderImpl(Parcel in) {
        this.text = in.readString();
        this.sectionPosition = in.readInt();
        // Any nonzero byte reads as true, and writeToParcel writes only 1 or 0.
        this.isHeader = in.readByte() != 0;
    }
}
