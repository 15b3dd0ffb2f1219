/*
 * Holds one person entry with name, uid, icon, gender, content, time, image, type, id and sid.
 * Gson fills it from JSON, and it passes between components as a Parcelable. It also implements
 * RemoveDuplicateHelper, using sid as the identity and a constant type of 0.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.util.duplicate.RemoveDuplicateHelper;

public class Friend implements Parcelable,RemoveDuplicateHelper {

    @SerializedName("name")
    private String name;
    @SerializedName("uid")
    private int uid;
    @SerializedName("icon")
    private String icon;
    @SerializedName("gender")
    private int gender;
    @SerializedName("content")
    private String content;
    @SerializedName("time")
    private String time;
    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("type")
    private int type;
    @SerializedName("id")
    private int id;
    /**
     * sid has no getter; it is reachable only through getRdhId.
     */
    @SerializedName("sid")
    private long sid;

    public String getName() {
        return name;
    }

    public int getUid() {
        return uid;
    }

    public String getIcon() {
        return icon;
    }

    public int getGender() {
        return gender;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in declaration order, and the Parcel constructor reads them in the
        // same order, with sid last as a long.
        dest.writeString(this.name);
        dest.writeInt(this.uid);
        dest.writeString(this.icon);
        dest.writeInt(this.gender);
        dest.writeString(this.content);
        dest.writeString(this.time);
        dest.writeString(this.imageUrl);
        dest.writeInt(this.type);
        dest.writeInt(this.id);
        dest.writeLong(this.sid);
    }

    public Friend() {
    }

    protected Friend(Parcel in) {
        this.name = in.readString();
        this.uid = in.readInt();
        this.icon = in.readString();
        this.gender = in.readInt();
        this.content = in.readString();
        this.time = in.readString();
        this.imageUrl = in.readString();
        this.type = in.readInt();
        this.id = in.readInt();
        this.sid = in.readLong();
    }

    public static final Creator<Friend> CREATOR = new Creator<Friend>() {
        @Override
        public Friend createFromParcel(Parcel source) {
            return new Friend(source);
        }

        @Override
        public Friend[] newArray(int size) {
            return new Friend[size];
        }
    };

    /**
     * Returns true for every Friend, without looking at its fields.
     */
    @Override
    public boolean isRdh() {
        return true;
    }

    @Override
    public Object getRdhId() {
        // The long sid is boxed to a Long, so an equals comparison only matches another Long: Long
        // 5 does not equal Integer 5.
        return sid;
    }

    @Override
    public Object getRdhType() {
        // Every Friend returns a boxed Integer 0, so all friends share one type and sid alone
        // separates them.
        return 0;
    }
}
