/*
 * Gson fills this Response subclass with three longs from the keys detailId, msgId and time. In
 * writeToParcel, the base Response data is written first and these three longs follow. The Parcel
 * constructor calls super(in) before reading the longs, so both sides stay in step.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public class MessageResult extends Response {

    @SerializedName("detailId")
    private long id;
    @SerializedName("msgId")
    private long indexId;
    @SerializedName("time")
    private long millis;

    public long getId() {
        return id;
    }

    public long getIndexId() {
        return indexId;
    }

    public long getMillis() {
        return millis;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.id);
        dest.writeLong(this.indexId);
        dest.writeLong(this.millis);
    }

    public MessageResult() {
    }

    /**
     * super(in) must consume the base class's part of the parcel before id, indexId and millis are
     * read, in the same order they were written.
     */
    protected MessageResult(Parcel in) {
        super(in);
        this.id = in.readLong();
        this.indexId = in.readLong();
        this.millis = in.readLong();
    }

    public static final Creator<MessageResult> CREATOR = new Creator<MessageResult>() {
        @Override
        public MessageResult createFromParcel(Parcel source) {
            return new MessageResult(source);
        }

        @Override
        public MessageResult[] newArray(int size) {
            return new MessageResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
