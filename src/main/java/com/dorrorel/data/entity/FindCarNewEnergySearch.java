/*
 * A search entry from JSON made of a name, an int id and an attribute string. It is parcelled in
 * the order name, id, attribute. It is the only list element in FindCarNewEnergy that is parcelled
 * untyped.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FindCarNewEnergySearch implements Parcelable {

    @SerializedName("name")
    private String name;

    @SerializedName("id")
    private int id;

    @SerializedName("attribute")
    private String attribute;

    public FindCarNewEnergySearch() {
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public String getAttribute() {
        return attribute;
    }

    /**
     * Reads name, id and attribute in the same order as writeToParcel.
     */
    protected FindCarNewEnergySearch(Parcel in) {
        this.name = in.readString();
        this.id = in.readInt();
        this.attribute = in.readString();
    }

    public static final Creator<FindCarNewEnergySearch> CREATOR = new Creator<FindCarNewEnergySearch>() {
        @Override
        public FindCarNewEnergySearch createFromParcel(Parcel source) {
            return new FindCarNewEnergySearch(source);
        }

        @Override
        public FindCarNewEnergySearch[] newArray(int size) {
            return new FindCarNewEnergySearch[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The parent writes these entries with writeList, which stores each element's class name along
     * with the data written here.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.id);
        dest.writeString(this.attribute);
    }
}
