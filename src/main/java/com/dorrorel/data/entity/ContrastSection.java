/*
 * Holds a section header for the comparison list: the inherited text is the group title and
 * children are that group's rows. ContrastResult.build creates each section with null children,
 * and buildRows fills them in later. isHeader always returns true.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorrorel.lib.widgets.data.impl.SectionHeaderImpl;

import java.util.List;

public class ContrastSection extends SectionHeaderImpl<ContrastResultRow> {
    public List<ContrastResultRow> children;

    public ContrastSection(String text, List<ContrastResultRow> children) {
        this.text = text;
        this.children = children;
    }

    @Override
    public List<ContrastResultRow> getChildren() {
        return children;
    }

    public void setChildren(List<ContrastResultRow> children) {
        this.children = children;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public boolean isHeader() {
        return true;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent data goes first and then children, matching the read order in the Parcel
        // constructor; a null children list reads back as null.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.children);
    }

    public ContrastSection(Parcel in) {
        super(in);
        this.children = in.createTypedArrayList(ContrastResultRow.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ContrastSection> CREATOR = new Parcelable.Creator<ContrastSection>() {
        @Override
        public ContrastSection createFromParcel(Parcel source) {
            return new ContrastSection(source);
        }

        @Override
        public ContrastSection[] newArray(int size) {
            return new ContrastSection[size];
        }
    };
}
