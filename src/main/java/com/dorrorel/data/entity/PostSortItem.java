/*
 * Holds one sort option that Gson fills from the JSON keys id, title and isSelected, and that can
 * be passed in a Parcel and shown in a multi-item list adapter. The Parcel constructor reads
 * fields back in the order writeToParcel writes them.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class PostSortItem implements Parcelable, MultiItemEntity {
    @SerializedName("id")
    public int id;
    @SerializedName("title")
    public String title;
    @SerializedName("isSelected")
    public boolean selected;

    public PostSortItem() {
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        // The boolean is stored as one byte, and the Parcel constructor treats any nonzero byte as
        // true.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    public PostSortItem(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.selected = in.readByte() != 0;
    }

    public static final Creator<PostSortItem> CREATOR = new Creator<PostSortItem>() {
        @Override
        public PostSortItem createFromParcel(Parcel source) {
            return new PostSortItem(source);
        }

        @Override
        public PostSortItem[] newArray(int size) {
            return new PostSortItem[size];
        }
    };
}
