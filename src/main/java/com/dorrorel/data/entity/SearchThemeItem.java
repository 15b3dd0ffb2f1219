/*
 * Holds one theme search result that Gson fills from JSON keys such as "thid" and "views", and
 * passes it between Android components as a Parcel. The Parcel constructor reads id, title,
 * message, count, image and flag in the same order that writeToParcel writes them, so the two
 * methods must be changed together. It also implements RemoveDuplicateHelper, which reports the id
 * as the key, a constant type and a true flag.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.util.duplicate.RemoveDuplicateHelper;

public class SearchThemeItem implements Parcelable, RemoveDuplicateHelper {

    @SerializedName("thid")
    private long id;

    @SerializedName("title")
    private String title;

    @SerializedName("message")
    private String message;

    /**
     * The "views" key is kept as text, so it is shown exactly as the server sends it and is never
     * parsed as a number.
     */
    @SerializedName("views")
    private String count;

    @SerializedName("image")
    private String image;

    @SerializedName("flag")
    private int flag;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getCount() {
        return count;
    }

    public String getImage() {
        return image;
    }

    /**
     * True only when flag is exactly 1; the values 0 and 2, and a missing key, which leaves the
     * default 0, all give false.
     */
    public boolean getFlag() {
        return flag == 1;
    }

    public SearchThemeItem() {
    }

    protected SearchThemeItem(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.message = in.readString();
        this.count = in.readString();
        this.image = in.readString();
        this.flag = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeString(this.message);
        dest.writeString(this.count);
        dest.writeString(this.image);
        dest.writeInt(this.flag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SearchThemeItem> CREATOR = new Parcelable.Creator<SearchThemeItem>() {
        @Override
        public SearchThemeItem createFromParcel(Parcel source) {
            return new SearchThemeItem(source);
        }

        @Override
        public SearchThemeItem[] newArray(int size) {
            return new SearchThemeItem[size];
        }
    };

    @Override
    public Object getRdhId() {
        return id;
    }

    @Override
    public Object getRdhType() {
        return 0;
    }

    @Override
    public boolean isRdh() {
        return true;
    }
}
