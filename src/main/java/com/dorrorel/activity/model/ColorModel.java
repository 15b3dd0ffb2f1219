/*
 * Describes one selectable color, filled by Gson from colorId, colorName and color, and parcelled
 * together with the state of its base class. DEFAULT_INSTANCE stands for the all-colors choice,
 * and because equality covers all three fields, isDefaultInstance can recognise it.
 */
package com.dorrorel.activity.model;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.adapter.base.impl.SectionPositionImpl;

public class ColorModel extends SectionPositionImpl {
    public static final Parcelable.Creator<ColorModel> CREATOR = new Parcelable.Creator<ColorModel>() {
        public ColorModel createFromParcel(Parcel source) {
            return new ColorModel(source);
        }

        public ColorModel[] newArray(int size) {
            return new ColorModel[size];
        }
    };
    /**
     * Built during static initialisation, so MyApplication.getContext() must return a context
     * before this class is first loaded; id -1 and a null color value mark it.
     */
    public static final ColorModel DEFAULT_INSTANCE = new ColorModel(-1, MyApplication.getContext().getString(R.string.text_all_colors), null);
    @SerializedName("colorId")
    private int colorId;
    @SerializedName("colorName")
    private String colorName;
    @SerializedName("color")
    private String colorValue;

    public ColorModel(int colorId, String colorName, String colorValue) {
        this.colorId = colorId;
        this.colorName = colorName;
        this.colorValue = colorValue;
    }

    public int getColorId() {
        return colorId;
    }

    public String getColorName() {
        return colorName;
    }

    /**
     * Color.parseColor reads strings such as "#FF0000" and throws IllegalArgumentException for
     * formats it does not know.
     */
    public int getColor() {
        return Color.parseColor(colorValue);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ColorModel that = (ColorModel) o;

        if (colorId != that.colorId) return false;
        if (colorName != null ? !colorName.equals(that.colorName) : that.colorName != null)
            return false;
        return !(colorValue != null ? !colorValue.equals(that.colorValue) : that.colorValue != null);

    }

    @Override
    public int hashCode() {
        // Combines the same three fields that equals checks, e.g. id 3 with null name and null
        // value gives 31 * (31 * 3) = 2883.
        int result = colorId;
        result = 31 * result + (colorName != null ? colorName.hashCode() : 0);
        result = 31 * result + (colorValue != null ? colorValue.hashCode() : 0);
        return result;
    }

    public ColorModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base class state goes first, then id, name and value; the Parcel constructor reads in
        // exactly this order.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.colorId);
        dest.writeString(this.colorName);
        dest.writeString(this.colorValue);
    }

    protected ColorModel(Parcel in) {
        super(in);
        this.colorId = in.readInt();
        this.colorName = in.readString();
        this.colorValue = in.readString();
    }

    public boolean isDefaultInstance() {
        // True only when id is -1, the name equals the localized all-colors text, and the color
        // value is null.
        return this.equals(DEFAULT_INSTANCE);
    }
}
