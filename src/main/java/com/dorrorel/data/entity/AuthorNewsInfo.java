/*
 * Holds one news item's id, title and time, filled by Gson from JSON keys of the same names. It
 * also implements Parcelable so Android can pass it between components.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AuthorNewsInfo implements Parcelable {

    @SerializedName("id")
    public int id;
    @SerializedName("title")
    public String title;
    @SerializedName("time")
    public String time;

    /**
     * Leaves id at 0 and both strings null until Gson or a caller assigns them.
     */
    public AuthorNewsInfo() {
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public static final Parcelable.Creator<AuthorNewsInfo> CREATOR = new Parcelable.Creator<AuthorNewsInfo>() {
        public AuthorNewsInfo createFromParcel(Parcel source) {
            return new AuthorNewsInfo(source);
        }

        public AuthorNewsInfo[] newArray(int size) {
            return new AuthorNewsInfo[size];
        }
    };

    /**
     * Reads the int id, then title, then time, in the order writeToParcel writes them; changing
     * the order on either side shifts the values.
     */
    public AuthorNewsInfo(Parcel source) {
        id = source.readInt();
        title = source.readString();
        time = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(time);
    }
}
