/*
 * Describes one car use, with Gson mapping the JSON keys id and title onto useId and useName.
 * Instances round-trip through a Parcel as an int and then a string. equals and hashCode both
 * depend on those two fields, so equal uses get the same hash in sets and maps.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CarUse implements Parcelable {
    public int getUseId() {
        return useId;
    }

    public String getUseName() {
        return useName;
    }

    @SerializedName("id")
    private int useId;

    @SerializedName("title")
    private String useName;

    protected CarUse(Parcel in) {
        this.useId = in.readInt();
        this.useName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.useId);
        dest.writeString(this.useName);
    }

    public static final Creator<CarUse> CREATOR = new Creator<CarUse>() {
        @Override
        public CarUse createFromParcel(Parcel source) {
            return new CarUse(source);
        }

        @Override
        public CarUse[] newArray(int size) {
            return new CarUse[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else {
            if (!(o instanceof CarUse)) {
                return false;
            } else {
                CarUse that = (CarUse) o;
                // The identity check above covers comparison with itself; otherwise the ids must
                // match and the other name must be non-null and equal to this name.
                return that.getUseId() == this.useId && (that.getUseName() != null && that.getUseName().equals(this.useName));
            }
        }
    }

    @Override
    public int hashCode() {
        // For useId 3 and a null name this yields 31 * 3 + 0 = 93; a non-null name adds its String
        // hash instead of 0.
        return 31 * useId + (useName != null ? useName.hashCode() : 0);
    }
}
