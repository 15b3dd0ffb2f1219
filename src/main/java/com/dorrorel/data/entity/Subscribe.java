/*
 * Holds one subscription tag, an id and a name, and moves it across a Parcel. It has no Gson
 * annotations, so any JSON mapping would use the field names tagId and tagName.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Subscribe implements Parcelable {
    private int tagId;
    private String tagName;

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int comes before the string, and the Parcel constructor reads them in that same
        // order.
        dest.writeInt(this.tagId);
        dest.writeString(this.tagName);
    }

    public Subscribe() {
    }

    protected Subscribe(Parcel in) {
        this.tagId = in.readInt();
        this.tagName = in.readString();
    }

    public static final Creator<Subscribe> CREATOR = new Creator<Subscribe>() {
        @Override
        public Subscribe createFromParcel(Parcel source) {
            return new Subscribe(source);
        }

        @Override
        public Subscribe[] newArray(int size) {
            return new Subscribe[size];
        }
    };
}
