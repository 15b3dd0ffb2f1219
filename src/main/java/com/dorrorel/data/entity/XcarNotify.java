/*
 * A notification entry from JSON, with a sender, text, a time, a list of text links and an
 * optional picture. It also holds two flags, pinned and showBadge, that carry no @SerializedName
 * and are set through their setters. It is Parcelable so the whole entry, including the link list
 * and both flags, can be handed between Android components.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class XcarNotify implements Parcelable {
    @SerializedName("id")
    private String id;
    /**
     * The JSON key is "avatarType", but the field and getType use the name type.
     */
    @SerializedName("avatarType")
    private int type;
    @SerializedName("username")
    private String username;
    @SerializedName("content")
    private String content;
    @SerializedName("datetime")
    private String time;
    @SerializedName("linkArr")
    private List<XcarNotifyLink> links;
    @SerializedName("pic")
    private String pic;
    @SerializedName("picLink")
    private String picLink;

    private boolean pinned;
    private boolean showBadge;

    public boolean isShowBadge() {
        return showBadge;
    }

    public void setShowBadge(boolean showBadge) {
        this.showBadge = showBadge;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getUsername() {
        return username;
    }

    public List<XcarNotifyLink> getLinks() {
        return links;
    }

    public String getPic() {
        return pic;
    }

    public String getPicLink() {
        return picLink;
    }

    public XcarNotify() {
    }

    protected XcarNotify(Parcel in) {
        id = in.readString();
        type = in.readInt();
        username = in.readString();
        content = in.readString();
        time = in.readString();
        // readList appends into the list it is given, so an empty list is created first; a null
        // list written by writeList comes back as this empty list, not as null.
        links = new ArrayList<>();
        in.readList(links, XcarNotifyLink.class.getClassLoader());
        pic = in.readString();
        picLink = in.readString();
        // Reads pinned and then showBadge as one byte each, mirroring the last two writes.
        pinned = in.readByte() != 0;
        showBadge = in.readByte() != 0;
    }

    public static final Creator<XcarNotify> CREATOR = new Creator<XcarNotify>() {
        @Override
        public XcarNotify createFromParcel(Parcel in) {
            return new XcarNotify(in);
        }

        @Override
        public XcarNotify[] newArray(int size) {
            return new XcarNotify[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must stay identical to the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(type);
        dest.writeString(username);
        dest.writeString(content);
        dest.writeString(time);
        dest.writeList(links);
        dest.writeString(pic);
        dest.writeString(picLink);
        dest.writeByte((byte) (pinned ? 1 : 0));
        dest.writeByte((byte) (showBadge ? 1 : 0));
    }
}
