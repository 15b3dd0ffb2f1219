/*
 * Holds car entries read from the carList key. They pass through a Parcel as one typed list and
 * are restored with UseCarMyLoveEntity.CREATOR.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UseCarMyList extends Entity implements Parcelable {

    @SerializedName("carList")
    List<UseCarMyLoveEntity> carMyListItems;

    /**
     * The only constructor reads from a Parcel, so Gson instantiates the class without it.
     * createTypedArrayList returns null when writeToParcel wrote a null list.
     */
    protected UseCarMyList(Parcel in) {
        carMyListItems = in.createTypedArrayList(UseCarMyLoveEntity.CREATOR);
    }

    public List<UseCarMyLoveEntity> getCarMyListItems() {
        return carMyListItems;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(carMyListItems);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UseCarMyList> CREATOR = new Creator<UseCarMyList>() {
        @Override
        public UseCarMyList createFromParcel(Parcel in) {
            return new UseCarMyList(in);
        }

        @Override
        public UseCarMyList[] newArray(int size) {
            return new UseCarMyList[size];
        }
    };
}
