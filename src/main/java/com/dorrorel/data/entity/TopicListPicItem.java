/*
 * Holds one picture of a topic entry, an image URL and a tag string read from the imageUrl and
 * ptag keys. It is Parcelable so TopicListItem can write its picture list with writeTypedList and
 * rebuild it through CREATOR.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TopicListPicItem implements Parcelable {
    @SerializedName("imageUrl")
    String imgUrl;
    @SerializedName("ptag")
    String tag;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Reads imgUrl before tag, matching the write order in writeToParcel.
     */
    protected TopicListPicItem(Parcel in) {
        imgUrl = in.readString();
        tag = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imgUrl);
        dest.writeString(tag);
    }

    public static final Creator<TopicListPicItem> CREATOR = new Creator<TopicListPicItem>() {
        @Override
        public TopicListPicItem createFromParcel(Parcel in) {
            return new TopicListPicItem(in);
        }

        @Override
        public TopicListPicItem[] newArray(int size) {
            return new TopicListPicItem[size];
        }
    };

    @Override public int describeContents() {
        return 0;
    }
}
