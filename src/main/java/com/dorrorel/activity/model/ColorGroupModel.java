/*
 * Holds a named group of colors, filled by Gson from categoryName and colorList, and exposes it as
 * a section header whose children are those colors. It also travels between Android components as
 * a Parcelable.
 */
package com.dorrorel.activity.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.activity.ui.adapter.base.AbsSectionHeader;

import java.util.List;

public class ColorGroupModel extends AbsSectionHeader {
    public static final Parcelable.Creator<ColorGroupModel> CREATOR = new Parcelable.Creator<ColorGroupModel>() {
        public ColorGroupModel createFromParcel(Parcel source) {
            return new ColorGroupModel(source);
        }

        public ColorGroupModel[] newArray(int size) {
            return new ColorGroupModel[size];
        }
    };
    @SerializedName("categoryName")
    private String groupName;
    @SerializedName("colorList")
    private List<ColorModel> colors;

    public String getGroupName() {
        return groupName;
    }

    public List<ColorModel> getColors() {
        return colors;
    }

    @Override
    public String text() {
        return groupName;
    }

    @Override
    public List getChildren() {
        return colors;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as name then colors; the Parcel constructor must read in this same order.
        dest.writeString(this.groupName);
        dest.writeTypedList(this.colors);
    }

    public ColorGroupModel() {
    }

    protected ColorGroupModel(Parcel in) {
        this.groupName = in.readString();
        // Each color is rebuilt through ColorModel.CREATOR, so ColorModel's own parcel format
        // applies inside the list.
        this.colors = in.createTypedArrayList(ColorModel.CREATOR);
    }
}
