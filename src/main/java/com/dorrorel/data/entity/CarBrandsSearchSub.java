/*
 * A sub-condition nested under a CarBrandsSearch, holding a name, a numeric id and an attribute
 * parsed by Gson. It is Parcelable so the parent can write it with writeTypedList and read it back
 * through CREATOR.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CarBrandsSearchSub implements Parcelable {

    @SerializedName("name")
    private String name;
    @SerializedName("id")
    private long id;
    @SerializedName("attribute")
    private String attribute;

    public String getName() {
        return name;
    }

    public long getId() {
        return id;
    }

    public String getAttribute() {
        return attribute;
    }

    /**
     * Writes name, id and attribute in that order, and the Parcel constructor reads them in the
     * same order. Changing one side alone misaligns every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeLong(this.id);
        dest.writeString(this.attribute);
    }

    public CarBrandsSearchSub() {
    }

    protected CarBrandsSearchSub(Parcel in) {
        this.name = in.readString();
        this.id = in.readLong();
        this.attribute = in.readString();
    }

    public static final Creator<CarBrandsSearchSub> CREATOR = new Creator<CarBrandsSearchSub>() {
        @Override
        public CarBrandsSearchSub createFromParcel(Parcel source) {
            return new CarBrandsSearchSub(source);
        }

        @Override
        public CarBrandsSearchSub[] newArray(int size) {
            return new CarBrandsSearchSub[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
