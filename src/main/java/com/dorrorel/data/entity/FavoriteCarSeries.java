/*
 * Wraps a list of saved cars from the "carList" key with a "hasMore" flag and an "isFinal" flag,
 * and exposes them to RemoveDuplicateItemsHelper. The JSON can set isFinal, and setFinal can
 * overwrite it. The class also holds transient edit and selection flags for the screen, which Gson
 * skips under its default settings.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.util.duplicate.RemoveDuplicateItemsHelper;

import java.util.List;

public class FavoriteCarSeries extends Entity
        implements Parcelable, RemoveDuplicateItemsHelper<FavoriteCar> {
    @SerializedName("hasMore")
    private int hasMore;

    private transient boolean editable = false;

    private transient boolean isSelect = false;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }
    @SerializedName("carList")
    private List<FavoriteCar> carList;
    @SerializedName("isFinal")
    private boolean isFinal;

    public List<FavoriteCar> getCarList() {
        return carList;
    }

    @Override
    public boolean isFinal() {
        return isFinal;
    }

    @Override
    public boolean isOriginalFinal() {
        // Counts as final when hasMore is anything but 1, including the default 0 when the key is
        // missing.
        return hasMore != 1;
    }

    @Override
    public void setFinal(boolean f) {
        isFinal = f;
    }

    @Override
    public List<FavoriteCar> getItems() {
        return carList;
    }

    public FavoriteCarSeries() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the count and then each FavoriteCar through its own writeToParcel.
        // A null list is written as -1, which createTypedArrayList in the constructor turns back
        // into null.
        dest.writeTypedList(carList);
    }

    protected FavoriteCarSeries(Parcel source) {
        carList = source.createTypedArrayList(FavoriteCar.CREATOR);
    }

    public static final Parcelable.Creator<FavoriteCarSeries> CREATOR = new Parcelable.Creator<FavoriteCarSeries>() {
        @Override
        public FavoriteCarSeries createFromParcel(Parcel source) {
            return new FavoriteCarSeries(source);
        }

        @Override
        public FavoriteCarSeries[] newArray(int size) {
            return new FavoriteCarSeries[size];
        }
    };
}
