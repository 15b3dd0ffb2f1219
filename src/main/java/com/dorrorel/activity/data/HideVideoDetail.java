/*
 * Response body for a chat screen that also carries a hide-video flag: Gson fills it from JSON
 * keys given by @SerializedName, and it travels between components as a Parcelable. The Response
 * base class's parcel data is written and read first, then this class's own fields follow in one
 * fixed order.
 */
package com.dorrorel.activity.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.comp.db.data.Message;
import com.dorrorel.data.entity.Response;

import java.util.ArrayList;
import java.util.List;

public class HideVideoDetail extends Response {

    public static final Parcelable.Creator<HideVideoDetail> CREATOR = new Parcelable.Creator<HideVideoDetail>() {
        @Override
        public HideVideoDetail createFromParcel(Parcel source) {
            return new HideVideoDetail(source);
        }

        @Override
        public HideVideoDetail[] newArray(int size) {
            return new HideVideoDetail[size];
        }
    };
    /**
     * Kept as the raw int from the JSON, and isHideVideo returns it unchanged rather than as a
     * boolean.
     */
    @SerializedName("hideVideo")
    private int hideVideo;
    @SerializedName("iconSelf")
    private String portrait;
    @SerializedName("iconOther")
    private String portraitOpposite;
    @SerializedName("isReport")
    private boolean isReport;
    @SerializedName("hasMore")
    private boolean hasMore;
    @SerializedName("msgList")
    private List<Message> messages;
    @SerializedName("interval")
    private long interval;

    public HideVideoDetail() {
    }

    /**
     * The reads must stay in the same order and types as writeToParcel, with super first, or every
     * later field is read from the wrong offset.
     */
    protected HideVideoDetail(Parcel in) {
        super(in);
        this.hideVideo = in.readInt();
        this.portrait = in.readString();
        this.portraitOpposite = in.readString();
        // Booleans travel as one byte each, 1 for true and 0 for false, so any non-zero byte reads
        // back as true.
        this.isReport = in.readByte() != 0;
        this.hasMore = in.readByte() != 0;
        // readList fills an existing list, so a fresh ArrayList is made first; Message's class
        // loader is needed to rebuild its elements.
        this.messages = new ArrayList<Message>();
        in.readList(this.messages, Message.class.getClassLoader());
        this.interval = in.readLong();
    }

    public int isHideVideo() {
        return hideVideo;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getPortraitOpposite() {
        return portraitOpposite;
    }

    public boolean isReport() {
        return isReport;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public List<Message> getMessages() {
        return messages;
    }

    public long getInterval() {
        return interval;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding a field means adding it at the same place here and in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.hideVideo);
        dest.writeString(this.portrait);
        dest.writeString(this.portraitOpposite);
        dest.writeByte(this.isReport ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasMore ? (byte) 1 : (byte) 0);
        dest.writeList(this.messages);
        dest.writeLong(this.interval);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
