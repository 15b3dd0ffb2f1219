/*
 * Response body for one conversation's message page, filled by Gson from the keys in
 * @SerializedName and passed between components as a Parcelable. It mirrors HideVideoDetail's
 * layout except that its first own field is the message id, a long, where HideVideoDetail has an
 * int flag.
 */
package com.dorrorel.activity.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.comp.db.data.Message;
import com.dorrorel.data.entity.Response;

import java.util.ArrayList;
import java.util.List;

public class MessageDetail extends Response {

    public static final Parcelable.Creator<MessageDetail> CREATOR = new Creator<MessageDetail>() {
        @Override
        public MessageDetail createFromParcel(Parcel source) {
            return new MessageDetail(source);
        }

        @Override
        public MessageDetail[] newArray(int size) {
            return new MessageDetail[size];
        }
    };
    /**
     * Filled from the JSON key "msgId" and parcelled as a long, so changing its type changes the
     * parcel layout too.
     */
    @SerializedName("msgId")
    private long id;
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

    public MessageDetail() {
    }

    /**
     * Reads super's data first, then the fields in exactly the order writeToParcel writes them;
     * one mismatch shifts every value after it.
     */
    protected MessageDetail(Parcel in) {
        super(in);
        this.id = in.readLong();
        this.portrait = in.readString();
        this.portraitOpposite = in.readString();
        // Each boolean comes back from a byte: 0 gives false, anything else true.
        this.isReport = in.readByte() != 0;
        this.hasMore = in.readByte() != 0;
        // A new ArrayList is created because readList appends into the list it is given.
        this.messages = new ArrayList<Message>();
        in.readList(this.messages, Message.class.getClassLoader());
        this.interval = in.readLong();
    }

    public long getId() {
        return id;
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
        // Write order: super, id, both icons, the two flag bytes, the message list, then interval.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.id);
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
