/*
 * Carries a topic's id and title, filled by Gson with the JSON key recordId feeding the id field,
 * and parcels them as an int followed by a string.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CarTopic implements Parcelable {
    @SerializedName("recordId")
    private int id;

    @SerializedName("title")
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
    }

    public CarTopic() {
    }

    /**
     * Reads the id before the title because writeToParcel writes them in that order; swapping
     * either side would misalign the Parcel.
     */
    protected CarTopic(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
    }

    public static final Creator<CarTopic> CREATOR = new Creator<CarTopic>() {
        @Override
        public CarTopic createFromParcel(Parcel source) {
            return new CarTopic(source);
        }

        @Override
        public CarTopic[] newArray(int size) {
            return new CarTopic[size];
        }
    };

    /**
     * For id 5 and title Sedan this yields CarTopic{id=5, title='Sedan'}.
     */
    @Override
    public String toString() {
        return "CarTopic{" +
                "id=" + id +
                ", title='" + title + '\'' +
                '}';
    }
}
