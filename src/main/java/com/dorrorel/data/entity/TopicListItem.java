/*
 * Represents one topic list entry that Gson fills from JSON and that Android can pass between
 * components as a Parcel. Its fields are parcelled in one fixed order, and the picture list is
 * written as a typed list and rebuilt through TopicListPicItem.CREATOR. For the duplicate-removal
 * interface it reports thId as its id and a constant type of 0.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.util.duplicate.RemoveDuplicateHelper;

import java.util.List;

public class TopicListItem implements Parcelable, RemoveDuplicateHelper {
    @SerializedName("thid")
    int thId;
    @SerializedName("title")
    String title;
    @SerializedName("message")
    String content;
    @SerializedName("image")
    String image;
    @SerializedName("views")
    String views;
    @SerializedName("xid")
    long xid;
    @SerializedName("type")
    int type;
    /**
     * A null list survives a parcel round trip as null: writeTypedList records a negative length
     * and createTypedArrayList returns null for it.
     */
    @SerializedName("imgs")
    List<TopicListPicItem> listImgs;
    /**
     * Must read in exactly the order writeToParcel writes. Swapping two reads of the same type,
     * such as title and content, would silently exchange their values rather than fail.
     */
    protected TopicListItem(Parcel in) {
        thId = in.readInt();
        title = in.readString();
        content = in.readString();
        image = in.readString();
        views = in.readString();
        xid = in.readLong();
        type = in.readInt();
        listImgs = in.createTypedArrayList(TopicListPicItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(thId);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(image);
        dest.writeString(views);
        dest.writeLong(xid);
        dest.writeInt(type);
        dest.writeTypedList(listImgs);
    }

    public static final Creator<TopicListItem> CREATOR = new Creator<TopicListItem>() {
        @Override
        public TopicListItem createFromParcel(Parcel in) {
            return new TopicListItem(in);
        }

        @Override
        public TopicListItem[] newArray(int size) {
            return new TopicListItem[size];
        }
    };

    /**
     * views arrives as a JSON string and is returned unparsed.
     */
    public String getViews() {
        return views;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getXid() {
        return xid;
    }

    public int getType() {
        return type;
    }

    public List<TopicListPicItem> getListImgs() {
        return listImgs;
    }

    @Override public int describeContents() {
        return 0;
    }

    public int getThId() {
        return thId;
    }

    public void setThId(int thId) {
        this.thId = thId;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public Object getRdhId() {
        // The int thId is autoboxed into an Integer to fit the Object return type.
        return getThId();
    }

    @Override
    public Object getRdhType() {
        // The same value for every entry, so the type never separates one TopicListItem from
        // another.
        return 0;
    }

    @Override
    public boolean isRdh() {
        return true;
    }
}
