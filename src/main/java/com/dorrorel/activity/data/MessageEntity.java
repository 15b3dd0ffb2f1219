/*
 * One row of the message list, combining JSON-mapped conversation fields with client-side state
 * used while showing the row. It is a Parcelable whose constructor reads fields in the same order
 * writeToParcel writes them. Through RemoveDuplicateHelper it takes part in duplicate removal,
 * keyed by its msgId.
 */
package com.dorrorel.activity.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.comp.db.data.Message;
import com.dorrorel.data.util.duplicate.RemoveDuplicateHelper;

public class MessageEntity implements Parcelable, RemoveDuplicateHelper {

    public static final Creator<MessageEntity> CREATOR = new Creator<MessageEntity>() {
        @Override
        public MessageEntity createFromParcel(Parcel source) {
            return new MessageEntity(source);
        }

        @Override
        public MessageEntity[] newArray(int size) {
            return new MessageEntity[size];
        }
    };
    /**
     * newCount has a setter but totalCount does not, so only newCount can be changed after
     * parsing.
     */
    @SerializedName("newCount")
    private int    newCount;
    @SerializedName("totalCount")
    private int    totalCount;
    @SerializedName("name")
    private String name;
    @SerializedName("uid")
    private int    uid;
    @SerializedName("icon")
    private String icon;
    @SerializedName("time")
    private String time;
    @SerializedName("content")
    private String content;
    /**
     * The message id also serves as this row's duplicate-removal id.
     */
    @SerializedName("msgId")
    private long   msgId;
    @SerializedName("isImg")
    private boolean isPicture;
    private Message message;
    private boolean failure;
    private int     type;
    private boolean pinedToSwipeLeft;
    /**
     * Kept as an int from JSON; isVIP turns it into a boolean.
     */
    @SerializedName("is_vip")
    private int     is_vip;

    public MessageEntity() {
    }

    /**
     * The order and types here must match writeToParcel field for field, including the nested
     * Message, which is read back with its own class loader.
     */
    protected MessageEntity(Parcel in) {
        this.newCount = in.readInt();
        this.totalCount = in.readInt();
        this.name = in.readString();
        this.uid = in.readInt();
        this.icon = in.readString();
        this.time = in.readString();
        this.content = in.readString();
        this.msgId = in.readLong();
        // Booleans are stored as single bytes, 1 for true and 0 for false.
        this.isPicture = in.readByte() != 0;
        this.message = in.readParcelable(Message.class.getClassLoader());
        this.failure = in.readByte() != 0;
        this.type = in.readInt();
        this.pinedToSwipeLeft = in.readByte() != 0;
        this.is_vip = in.readInt();
    }

    public int getNewCount() {
        return newCount;
    }

    public void setNewCount(int newCount) {
        this.newCount = newCount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getUid() {
        return uid;
    }


    public String getIcon() {
        return icon;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getMsgId() {
        return msgId;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isPinedToSwipeLeft() {
        return pinedToSwipeLeft;
    }

    public void setPinedToSwipeLeft(boolean pinedToSwipeLeft) {
        this.pinedToSwipeLeft = pinedToSwipeLeft;
    }

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public boolean isFailure() {
        return failure;
    }

    public void setFailure(boolean failure) {
        this.failure = failure;
    }

    public boolean isPicture() {
        return isPicture;
    }

    /**
     * Only the value 1 counts as VIP, so 0, 2 or a missing key (default 0) all give false.
     */
    public boolean isVIP() {
        return is_vip == 1;
    }

    /**
     * toString lists only part of the fields, so it is not a full dump of the entity.
     */
    @Override
    public String toString() {
        return "MessageEntity{" +
                "newCount=" + newCount +
                ", totalCount=" + totalCount +
                ", name='" + name + '\'' +
                ", uid=" + uid +
                ", icon='" + icon + '\'' +
                ", time='" + time + '\'' +
                ", content='" + content + '\'' +
                ", msgId=" + msgId +
                ", type=" + type +
                ", pinedToSwipeLeft=" + pinedToSwipeLeft +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.newCount);
        dest.writeInt(this.totalCount);
        dest.writeString(this.name);
        dest.writeInt(this.uid);
        dest.writeString(this.icon);
        dest.writeString(this.time);
        dest.writeString(this.content);
        dest.writeLong(this.msgId);
        dest.writeByte(this.isPicture ? (byte) 1 : (byte) 0);
        // The nested Message is written with writeParcelable, which records its class so
        // readParcelable can rebuild it on the other side.
        dest.writeParcelable(this.message, flags);
        dest.writeByte(this.failure ? (byte) 1 : (byte) 0);
        dest.writeInt(this.type);
        dest.writeByte(this.pinedToSwipeLeft ? (byte) 1 : (byte) 0);
        dest.writeInt(this.is_vip);
    }

    @Override
    public boolean isRdh() {
        return true;
    }

    @Override
    public Object getRdhId() {
        return msgId;
    }

    @Override
    public Object getRdhType() {
        return 0;
    }
}
