/*
 * Holds up to five tab titles read by Gson from the keys title_1 through title_5 and makes them
 * Parcelable. Only getters are exposed, so values come from JSON decoding or the Parcel
 * constructor.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TabInfoTitle implements Parcelable {

    @SerializedName("title_1")
    private String title_1;
    @SerializedName("title_2")
    private String title_2;
    @SerializedName("title_3")
    private String title_3;
    @SerializedName("title_4")
    private String title_4;
    @SerializedName("title_5")
    private String title_5;

    public String getTitle1() {
        return title_1;
    }

    public String getTitle2() {
        return title_2;
    }

    public String getTitle3() {
        return title_3;
    }

    public String getTitle4() {
        return title_4;
    }

    public String getTitle5() {
        return title_5;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Titles are written 1 to 5, and the Parcel constructor reads them 1 to 5. A null title is
        // written as a null marker and restored as null.
        dest.writeString(this.title_1);
        dest.writeString(this.title_2);
        dest.writeString(this.title_3);
        dest.writeString(this.title_4);
        dest.writeString(this.title_5);
    }

    public TabInfoTitle() {
    }

    protected TabInfoTitle(Parcel in) {
        this.title_1 = in.readString();
        this.title_2 = in.readString();
        this.title_3 = in.readString();
        this.title_4 = in.readString();
        this.title_5 = in.readString();
    }

    /**
     * The framework looks up this field by name to rebuild instances, and it delegates to the
     * protected constructor.
     */
    public static final Creator<TabInfoTitle> CREATOR = new Creator<TabInfoTitle>() {
        @Override
        public TabInfoTitle createFromParcel(Parcel source) {
            return new TabInfoTitle(source);
        }

        @Override
        public TabInfoTitle[] newArray(int size) {
            return new TabInfoTitle[size];
        }
    };
}
