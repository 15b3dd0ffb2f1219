/*
 * Holds a province entry made of a numeric id, a name and a mark. Gson deserializes it, and it is
 * passed between components as a Parcelable. Setters let code build or change one by hand, and
 * toString gives a readable form. Because equals and hashCode are not overridden, two instances
 * with identical values remain unequal.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProvinceAbbreviation implements Parcelable {
    @SerializedName("id") public long id;
    @SerializedName("name") public String name;
    @SerializedName("mark") public String mark;


    public long getId() {
        return id;
    }

    public String getMark() {
        return mark;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The long, string, string order must match the Parcel constructor. Changing one side
        // without the other shifts every later value.
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.mark);
    }

    public ProvinceAbbreviation() {
    }

    public ProvinceAbbreviation(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.mark = in.readString();
    }

    public static final Creator<ProvinceAbbreviation> CREATOR = new Creator<ProvinceAbbreviation>() {
        @Override
        public ProvinceAbbreviation createFromParcel(Parcel source) {
            return new ProvinceAbbreviation(source);
        }

        @Override
        public ProvinceAbbreviation[] newArray(int size) {
            return new ProvinceAbbreviation[size];
        }
    };

    public void setId(long id) {
        this.id = id;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "ProvinceAbbreviation{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", mark='" + mark + '\'' +
                '}';
    }
}
