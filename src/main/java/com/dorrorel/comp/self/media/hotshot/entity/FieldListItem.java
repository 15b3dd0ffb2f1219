/*
 * Gson fills classId and className from the JSON and skips the transient selected flag. The parcel
 * writes only the id, then the name, and createFromParcel reads them back in that same order, so
 * the two must change together. An item rebuilt from a parcel always starts unselected.
 */
package com.dorrorel.comp.self.media.hotshot.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One field class in the left column of the hot-shot page. The selected flag is only view state:
 * it is neither in the JSON nor parcelled.
 */
public class FieldListItem implements Parcelable {

    @SerializedName("classId")
    private int classId;

    @SerializedName("className")
    private String className;

    private transient boolean selected;

    public FieldListItem(int classId, String className) {
        this.classId = classId;
        this.className = className;
    }

    /**
     * The read order must match writeToParcel: the int first, then the string.
     */
    protected FieldListItem(Parcel in) {
        classId = in.readInt();
        className = in.readString();
    }

    public int getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(classId);
        dest.writeString(className);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FieldListItem> CREATOR = new Creator<FieldListItem>() {
        @Override
        public FieldListItem createFromParcel(Parcel in) {
            return new FieldListItem(in);
        }

        @Override
        public FieldListItem[] newArray(int size) {
            return new FieldListItem[size];
        }
    };
}
