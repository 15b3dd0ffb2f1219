/*
 * Describes one car level, with a sub-level id and name from JSON, plus a selection flag that
 * callers toggle. Only the id and the name go into a Parcel, so isSelected is false after the
 * object is rebuilt from one.
 */
package com.dorrorel.activity.ui.cars.findcars.seriesselector.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CarsLevelItem implements Parcelable {
    /**
     * The JSON keys subLevelId and subLevelName map to the fields levelId and levelName.
     */
    @SerializedName("subLevelId")
    private int levelId;
    @SerializedName("subLevelName")
    private String levelName;

    private boolean isSelected;

    /**
     * Reads levelId and then levelName, matching writeToParcel. isSelected keeps its default of
     * false.
     */
    protected CarsLevelItem(Parcel in) {
        levelId = in.readInt();
        levelName = in.readString();
    }

    public static final Creator<CarsLevelItem> CREATOR = new Creator<CarsLevelItem>() {
        @Override
        public CarsLevelItem createFromParcel(Parcel in) {
            return new CarsLevelItem(in);
        }

        @Override
        public CarsLevelItem[] newArray(int size) {
            return new CarsLevelItem[size];
        }
    };

    public int getLevelId() {
        return levelId;
    }

    public String getLevelName() {
        return levelName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(levelId);
        dest.writeString(levelName);
    }
}
